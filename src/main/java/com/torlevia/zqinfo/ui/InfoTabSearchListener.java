/*
 * Opens SearchActivity from the info tab on each click, with no extras in the intent.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

/**信息TAB点击搜索监听器
 * 
 */
final class InfoTabSearchListener implements View.OnClickListener {

	final InfoTabActivity0 activity;

	InfoTabSearchListener(InfoTabActivity0 infotabactivity) {
		activity = infotabactivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
	}

}
