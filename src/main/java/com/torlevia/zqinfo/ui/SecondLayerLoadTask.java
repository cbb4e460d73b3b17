/*
 * Loads the first batch of ads off the UI thread and appends it to itemList. It then decides
 * whether a load-more footer is needed and binds a new adapter on the UI thread. Status "1" with
 * at least five rows adds the footer; any other status sends handler message 2.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.torlevia.zqinfo.content.AdsListAdapter;

import java.util.HashMap;
import java.util.List;

final class SecondLayerLoadTask extends AsyncTask<Object, Object, Object> {

	final SecondLayerListActivity activity;

	SecondLayerLoadTask(SecondLayerListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {

		activity.loadAds();
		activity.itemList.addAll(activity.results);

		if (activity.itemList.size() > 0) {
			if ("1".equals(((List<HashMap<String, Object>>) activity.itemList.get(0).get("status")).get(0).get(
					"status"))) {
				// Five or more rows is taken to mean another page may exist; for example, a batch
				// of 4 rows gets no footer.
				if (((List<HashMap<String, Object>>) activity.itemList.get(0).get("list")).size() >= 5) {
					if (!activity.loadedAll) {
						// The footer is added on the UI thread, in onProgressUpdate.
						publishProgress();
					}
					// showMoreFooter runs for any batch of five or more rows, even when loadedAll
					// skipped adding the footer.
					SecondLayerListActivity.showMoreFooter(activity);

				}

			} else {
				Message msg = activity.messageHandler.obtainMessage(2);
				activity.messageHandler.sendMessage(msg);
			}
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		activity.resultList.addFooterView(activity.moreFooter);
	}

	@Override
	protected void onPostExecute(Object result) {

		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		try {
			activity.adsModel = new AdsListAdapter(activity.getApplicationContext(), activity.father, activity.itemList);

			activity.resultList.setAdapter(activity.adsModel);

		} catch (Exception e) {
			e.fillInStackTrace();
		}
	}

}
