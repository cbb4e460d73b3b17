/*
 * Password login as an AsyncTask: doInBackground reads the account and password fields, posts them
 * with the device id and ZQKJActivity.userCode as the token, and parses the reply into the static
 * userInfoList. onPostExecute, on the UI thread, dismisses the loading dialog and either passes
 * the first entry's status to handleLoginResult or sends 4095 for the failure toast.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class LoginTask extends AsyncTask {

	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		activity.loginValue = this.activity.accountInput
				.getText().toString();
		activity.logoutValue = this.activity.passwordInput
				.getText().toString();
		LoginActivity.accountName = activity.loginValue;

		String data = "";
		data = new String("");
		String userId = ZQKJActivity.userCode;
		ApiClient apiClient = new ApiClient(); 
		data = apiClient.requestData(new String[] { "act",
				"user_login", "user_name", activity.loginValue,
				"user_pwd", activity.logoutValue, "imei",
				activity.deviceId, "token", userId }); 
		JsonResultParser parser = new JsonResultParser();
		try {
			// On a parse exception userInfoList keeps the list LoginClickListener cleared, so
			// onPostExecute finds it empty and takes the 4095 path.
			LoginActivity.userInfoList = parser.parse(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		super.onPostExecute(paramObject);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (LoginActivity.userInfoList != null
				&& LoginActivity.userInfoList.size() > 0) {
			// Same path as in LoginRequestThread: first entry, its "status" list, first element,
			// key "status"; a missing level throws here on the UI thread.
			activity.loginStatus = (String) ((HashMap) ((List) ((HashMap) LoginActivity.userInfoList
					.get(0)).get("status")).get(0)).get("status");
			// 处理登入信息
			activity.handleLoginResult();
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		} else {
			activity.loginHandler.sendEmptyMessage(4095);
		}
	}
}
