/*
 * Opens SecondLayerListActivity with father "search" and the typed text as title, the same path
 * SearchKeyListener takes on Enter; empty input shows a toast and opens nothing.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.util.ToastUtil;

final class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View paramView) {
		// searchText is stored on the activity before the check, so it is updated even when empty.
		activity.searchText = activity.searchInput.getText().toString();
		if (!"".equals(activity.searchText)) {
			Intent localIntent = new Intent();
			localIntent.putExtra("father", "search");
			localIntent.putExtra("title", activity.searchText);
			localIntent.setClass(activity, SecondLayerListActivity.class);
			activity.startActivity(localIntent);
		} else {
			ToastUtil.showToast(
					activity.getApplicationContext(), "请输入搜索关键字")
					.show();
		}
	}
}
