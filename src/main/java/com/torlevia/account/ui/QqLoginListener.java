/*
 * QQ login callback: on the JSON success callback it shows a loading dialog, stores "openid" in
 * LoginActivity.weiboUid and asks the activity to fetch the user profile. The other two callbacks
 * do nothing.
 */
package com.torlevia.account.ui;

import com.torlevia.custom.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class QqLoginListener implements com.tencent.tauth.b {

	final LoginOptionClickListener parent;

	QqLoginListener(LoginOptionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(com.tencent.tauth.d arg0) {
	}

	@Override
	public final void a(JSONObject json) {
		try {
			parent.activity.loadingDialog = new LoadingDialog(parent.activity, "登录中");
			parent.activity.loadingDialog.show();
			LoginActivity.weiboUid = json.getString("openid");
			parent.activity.fetchWeiboUserInfo();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
