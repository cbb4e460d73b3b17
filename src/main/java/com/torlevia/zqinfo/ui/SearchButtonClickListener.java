/*
 * Runs a fresh search from SearchActivity's edit box: on non-empty input it hides the keyboard,
 * shows the loading view, clears old results and starts the search task, while empty input gets a
 * toast.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class SearchButtonClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchButtonClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View paramView) {
		activity.searchTitle = activity.searchEdit.getText().toString();
		if (!activity.searchTitle.equals("")) {
			InputMethodManager localInputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			localInputMethodManager.hideSoftInputFromWindow(
					activity.searchEdit.getWindowToken(), 0);
			activity.loadingLayout.setVisibility(View.VISIBLE);// 显示loading信息
			activity.noPictureView.setVisibility(View.GONE);// 隐藏空图片
			if (activity.searchResults.size() > 0)
				activity.searchResults.clear();
			// 如果当前正处于“更多”状态
			if (activity.loading) {
				activity.resultList.removeFooterView(activity.moreFooter);// 移除“更多”
				activity.loading = false;
				activity.page = 1;
			}
			SearchActivity.startSearchTask(activity);
		} else {
			Toast.makeText(activity, "搜索的内容为空！请重新输入。", 0).show();
		}

	}
}
