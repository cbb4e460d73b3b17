/*
 * Sends the user from the info tab to LoginActivity when ZQKJActivity.loggedIn is false and to
 * LogoutActivity when it is true, so every click opens one of the two screens.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

/**"账户管理"点击监听器
 * 
 */
final class InfoTabAccountListener implements View.OnClickListener {

	final InfoTabActivity0 activity;

	InfoTabAccountListener(InfoTabActivity0 infotabactivity) {
		activity = infotabactivity;
	}

	@Override
	public final void onClick(View v) {
        Intent intent=new Intent();
		if(!ZQKJActivity.loggedIn){ // 未登录
			intent.setClass(activity, LoginActivity.class);

		}else{  // 已登录
			intent.setClass(activity, LogoutActivity.class);
		}
		activity.startActivity(intent);
	}
}
