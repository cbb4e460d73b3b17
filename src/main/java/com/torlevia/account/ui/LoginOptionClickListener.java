/*
 * Dispatches the login screen's secondary buttons by view id: forgot password opens
 * ForgetpasswordActivity, while the Sina and QQ buttons set LoginActivity.loginType to "2" or "1"
 * and start that SDK's authorization. The Sina path continues in SinaAuthListener and the QQ path
 * in QqLoginListener; LoginRequestThread later reads loginType to choose its request.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;

final class LoginOptionClickListener implements
		android.view.View.OnClickListener {

	final LoginActivity activity;

	LoginOptionClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent forgetIntent;
		switch (view.getId()) {
		case R.id.loginforgetpassword:
			forgetIntent = new Intent();
			forgetIntent.setClass(activity, ForgetpasswordActivity.class);
			activity.startActivity(forgetIntent);
			break;
		case R.id.loginbysina:
			LoginActivity.loginType = "2";
			LoginActivity.weiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY",
					"http://www.app.example/default/user_reg-act_sinam.htm");
			LoginActivity.weiboSsoHandler = new com.weibo.sdk.android.b.a(activity, LoginActivity.weiboAuth);
			LoginActivity.weiboSsoHandler.a(new SinaAuthListener(activity));
			break;
		case R.id.loginbyqq:
			LoginActivity.loginType = "1";
			// Authorization is started only when qqAuth.a() returns false; otherwise the click
			// does nothing further.
			if (!LoginActivity.qqAuth.a()) {
				com.tencent.tauth.b loginListener = new QqLoginListener(this);
				LoginActivity.qqAuth.a(activity, "all", loginListener);
			}
			break;
		default:
			break;
		}
	}
}
