/*
 * Starts a search for a category tag. The clicked view's id indexes classifyNames, and a non-empty
 * name opens GroupSearchActivity.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.util.ToastUtil;

final class SearchTagClickListener implements View.OnClickListener{
	final GroupMainActivity activity;
	SearchTagClickListener(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// View ids must be indexes into classifyNames; for example, id 2 searches
		// classifyNames[2].
		int i = v.getId();
		activity.searchTitle = activity.classifyNames[i];
		if (!"".equals(activity.searchTitle)) {
			Intent intent = new Intent();
			intent.putExtra("title", activity.searchTitle);
			intent.setClass(activity, GroupSearchActivity.class);				
			activity.startActivity(intent);
		}else {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索关键字").show();
		}
	}
}
