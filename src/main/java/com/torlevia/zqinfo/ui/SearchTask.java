/*
 * Runs the first search load off the main thread and publishes the result on the main thread.
 * doInBackground calls loadAds, then onPostExecute appends adsList to searchResults and attaches
 * the more footer for full pages. It always ends with showLoadResult.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

final class SearchTask extends AsyncTask<Object, Object, Object> {

	private Context context;
	final SearchActivity activity;

	SearchTask(SearchActivity instance, Context context2) {
		this.activity = instance;
		this.context = context2;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		activity.loadAds();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.searchResults.addAll(activity.adsList);
		// An empty adsList skips both the footer and message 2 and goes straight to
		// showLoadResult; a status other than "1" sends message 2 to show the no-picture view.
		if (activity.adsList.size() > 0) {
			// 请求成功
			if ("1".equals(activity.adsList.get(0).get("status").get(0).get("status"))) {
				// A full first page (5 rows) adds the footer. loading = true records that the
				// footer is attached, which SearchButtonClickListener checks before removing it.
				if (activity.searchResults.get(0).get("list").size() >= 5
						&& activity.moreFooter != null) {
					activity.resultList.addFooterView(activity.moreFooter);
					activity.loading = true;
				}
			} else {
				Message msg = activity.messageHandler.obtainMessage(2);
				activity.messageHandler.sendMessage(msg);
			}
		}
		SearchActivity.showLoadResult(activity);
	}
}
