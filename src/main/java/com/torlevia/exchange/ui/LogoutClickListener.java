/*
 * Logs the user out by clearing the global login state, announces it with the
 * "android.intent.action.login" broadcast, and starts the scroll view's leftExit animation.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LogoutActivity;

final class LogoutClickListener implements View.OnClickListener{
	
	final ExchangeTabActivity3 activity;
	
	LogoutClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 修改全局识别符
		ZQKJActivity.userId = "";
		ZQKJActivity.loggedIn = false;	
		LogoutActivity.logoutFlag = false;
		Intent intent = new Intent();
		// The "login" extra carries a fixed string. LoginChangeReceiver decides by
		// ZQKJActivity.loggedIn, which is cleared above before the broadcast is sent, so that
		// order matters.
		String date = "示例公司";
		intent.putExtra("login", date);
		intent.setAction("android.intent.action.login");
		activity.sendBroadcast(intent);
		Toast.makeText(activity, "您已经退出了账户!",
				Toast.LENGTH_SHORT).show();
		// 修改布局状态
		ExchangeTabActivity3.isLoginEnabled = false;
		activity.isVisibleLogin = false;
		activity.scrollView.startAnimation(activity.leftExit);
	}

}
