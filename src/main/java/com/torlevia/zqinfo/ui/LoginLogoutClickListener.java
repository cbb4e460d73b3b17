/*
 * Sends the user from SecondLayerListActivity to LoginActivity or LogoutActivity, chosen by the
 * static ZQKJActivity.loggedIn flag at the moment of the tap, so the screen opened matches the
 * current login state.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

final class LoginLogoutClickListener implements View.OnClickListener {

	final SecondLayerListActivity activity;

	LoginLogoutClickListener(SecondLayerListActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		if (!ZQKJActivity.loggedIn) {
			intent.setClass(activity, LoginActivity.class);// 如果用户状态为未登录，跳转到登录页面
		} else {
			intent.setClass(activity, LogoutActivity.class);// 如果用户状态为已登录，跳转到退出页面
		}
		activity.startActivity(intent);
	}
}
