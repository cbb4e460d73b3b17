/*
 * Loads the channel list in the background through activity.loadPackages(). Then, on the main
 * thread, it swaps in an empty list when none came back, hides the loading view and refreshes the
 * list.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
final class LoadChannelTask extends AsyncTask {

	final MypackageActivity activity;

	LoadChannelTask(MypackageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		activity.loadPackages();
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// loadPackages must leave at least one map in packages, because its first entry is read
		// here.
		if (((HashMap) activity.packages.get(0)).get("list") != null) {
			activity.emptyLayout.setVisibility(View.GONE);
		} else {

			ToastUtil.showToast(activity.getApplicationContext(),
					"您没有安装包，赶快去申请吧！").show();
			activity.emptyLayout.setVisibility(View.VISIBLE);

			// Replacing packages with a single map holding an empty "list" makes
			// ChannelAdapter.getCount return zero instead of reading a null list.
			activity.packages.clear();
			HashMap map = new HashMap<Object, Object>();
			map.put("list", new ArrayList());
			activity.packages.add(map);

		}
		activity.loadingLayout.setVisibility(View.GONE);
		activity.updateChannelList();
	}

}
