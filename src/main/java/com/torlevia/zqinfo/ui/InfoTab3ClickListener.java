/*
 * Dispatches tab 3 clicks by view id. The return button finishes the activity. The account button
 * opens LoginActivity or LogoutActivity depending on ZQKJActivity.loggedIn, and the search view
 * calls the static InfoTabActivity3.doSearch. Clicks on any other view are ignored.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

/**
 * TAB3点击事件监听器(账户信息按钮, 返回按钮, 查询按钮)
 *
 */
final class InfoTab3ClickListener implements View.OnClickListener {

	final InfoTabActivity3 activity;
	
	InfoTab3ClickListener(InfoTabActivity3 infotabactivity3) {
		activity = infotabactivity3;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ads_tab3_ib_return: // 返回按钮
			activity.finish();
			break;
		case R.id.ads_tab3_ib_account: // 账户按钮
			Intent intent = new Intent();
			if (!ZQKJActivity.loggedIn) { // 未登录
				intent.setClass(activity, LoginActivity.class);
			} else { // 已登录
				intent.setClass(activity, LogoutActivity.class);
			}
			activity.startActivity(intent);
			break;
		case R.id.infotab3_search: // 搜索框
			InfoTabActivity3.doSearch(activity);
			break;
		}

	}
}
