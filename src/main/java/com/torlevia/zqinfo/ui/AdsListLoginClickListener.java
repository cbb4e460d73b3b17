/*
 * Opens the login screen when no user is logged in, or the logout screen otherwise, starting it
 * from the ads list activity held by the listener.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

final class AdsListLoginClickListener implements View.OnClickListener {

	final AdsListActivity activity;

	AdsListLoginClickListener(AdsListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (!ZQKJActivity.loggedIn) {
			intent.setClass(activity, LoginActivity.class);
			// Only the login path tags the intent with its caller; the logout path sends no
			// extras.
			intent.putExtra("isFlag", "AdsListActivity"); //登录返回参数。
		} else {
			intent.setClass(activity, LogoutActivity.class);
		}

		activity.startActivity(intent);
	}

}
