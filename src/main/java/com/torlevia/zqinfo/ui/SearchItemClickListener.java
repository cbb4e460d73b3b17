/*
 * Opens ThrirdLayerActivity for a tapped search row, passing the row's id as AdsId, its adid as
 * AdId and activity.keyword as Fid.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchItemClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// The click position indexes the first result's list directly, so it must fall inside that
		// list; a row lacking either id or adid shows a data error toast and opens nothing.
		if (((List<HashMap<String, String>>)activity.searchResults.get(0)
				.get("list")).get(paramInt).get("id") != null
				&& ((List<HashMap<String, String>>)activity.searchResults.get(0)
						.get("list")).get(paramInt).get("adid") != null) {
			// Both values are also kept on the activity, in searchKey and extra, before the intent
			// is built.
			activity.searchKey = ((List<HashMap<String, String>>)activity.searchResults.get(0)
					.get("list")).get(paramInt).get("id").toString();
			activity.extra = ((List<HashMap<String, String>>)activity.searchResults.get(0)
					.get("list")).get(paramInt).get("adid").toString();
			Intent localIntent = new Intent();
			localIntent.setClass(activity, ThrirdLayerActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putString("AdsId", activity.searchKey);
			localBundle.putString("AdId", activity.extra);
			localBundle.putString("Fid", activity.keyword);
			localIntent.putExtras(localBundle);
			activity.startActivity(localIntent);
		} else {
			ToastUtil.showToast(
					activity.getApplicationContext(), "数据异常")
					.show();
		}
	}
}
