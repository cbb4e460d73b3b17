/*
 * Handles login messages: 15 shows a loading dialog, 255 dismisses it, shows errorMessage and
 * clears stored credentials, and 4095 shows a generic failure toast. LoginTask and
 * LoginRequestThread send 4095 on an empty parse result, SinaAuthListener sends 15.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torlevia.custom.LoadingDialog;

final class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message parent) {
		switch (parent.what) {
		case 15:
			try {
				activity.loadingDialog = new LoadingDialog(activity, "登录中");
				activity.loadingDialog.show();
			} catch (Exception e) {
			}
			break;
		case 255:
			// Requires that loadingDialog was created earlier, such as by case 15 or the login
			// click.
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			Toast
					.makeText(activity, activity.errorMessage,
							Toast.LENGTH_LONG).show();
			activity.clearCredentials();
			break;
		case 4095:
			Toast.makeText(
					activity,
					new StringBuilder().append("登陆失败:\n").append(
							"1.请检查您网络连接.\n").append("2.请联系我们.!").toString(),
					Toast.LENGTH_LONG).show();
			break;

		}
	}
}
