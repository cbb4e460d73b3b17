/*
 * Opens VirtualAdsListActivity with type "2" and the edit box text as searchName, or shows a toast
 * when the text is empty.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class VirtualAdsSearchClickListener implements View.OnClickListener {

	final SearchActivity activity;

	VirtualAdsSearchClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View paramView) {
		activity.searchTitle = activity.searchEdit.getText().toString();// 得到输入信息
		// "".endsWith(x) is true only when x is empty, so this branch runs for any non-empty
		// title, including one of only spaces.
		if (!"".endsWith(activity.searchTitle)) {
			Intent localIntent = new Intent();
			localIntent.setClass(activity,
					VirtualAdsListActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putString("type", "2");
			localBundle.putString("searchName", activity.searchTitle);
			localIntent.putExtras(localBundle);
			activity.startActivity(localIntent);
		} else {
			Toast.makeText(activity, "请输入要搜索的内容！", 0).show();
		}
	}
}
