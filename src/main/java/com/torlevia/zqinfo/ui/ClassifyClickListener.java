/*
 * Opens a category listing in SecondLayerListActivity from a tapped category view, or shows a
 * toast when the chosen name is empty.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.util.ToastUtil;

final class ClassifyClickListener implements View.OnClickListener {

	final SearchActivity activity;

	ClassifyClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// The view id doubles as the index into categoryNames and categoryCodes, so each category
		// view's id must be a valid position in both arrays; id 2 picks the third name and code.
		int viewId = v.getId();
		activity.searchText = activity.categoryNames[viewId];
		if (!"".equals(activity.searchText)) {
			Intent localIntent = new Intent();
			localIntent.putExtra("father", "classify");
			localIntent.putExtra("title", activity.searchText);
			localIntent.putExtra("groupName", activity.categoryCodes[viewId]);
			localIntent.setClass(activity, SecondLayerListActivity.class);
			activity.startActivity(localIntent);
		} else {
			ToastUtil.showToast(
					activity.getApplicationContext(), "请输入搜索关键字")
					.show();
		}
	}
}
