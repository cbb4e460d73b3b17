/*
 * Handles the login button: after any first-launch handling it requires a non-empty account,
 * password and device id, shaking the empty field or showing a toast about the IMEI permission.
 * Only then does it start a password login by setting loginType "0", showing a loading dialog,
 * clearing the shared userInfoList and running LoginTask, whose onPostExecute dismisses the
 * dialog.
 */
package com.torlevia.account.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;

final class LoginClickListener implements android.view.View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (activity.firstLaunch) {
			LoginActivity.handleFirstLaunch(activity);
		}

		if (activity.accountInput.getText().toString().equals("")) {
			activity.accountInput.startAnimation(AnimationUtils
					.loadAnimation(activity, R.anim.login_shake));
		} else if (activity.passwordInput.getText().toString().equals("")) {
			activity.passwordInput.startAnimation(AnimationUtils
					.loadAnimation(activity, R.anim.login_shake));
		} else if ("".equals(activity.deviceId)) {
			Toast.makeText(activity,
					"无法获取手机IMEI码！请打开G媒读取手机IMEI码的权限。", Toast.LENGTH_SHORT).show();
		} else {
			LoginActivity.loginType = "0";
			activity.loadingDialog = new LoadingDialog(activity, "登录中");
			activity.loadingDialog.show();
			// Cleared so that, if the new reply fails to parse, LoginTask sees an empty list
			// instead of a result from an earlier login.
			LoginActivity.userInfoList.clear();
			new LoginTask(activity).execute(null, null, null);
		}
	}
}
