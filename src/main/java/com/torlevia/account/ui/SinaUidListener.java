/*
 * Parses the Weibo uid reply, stores "uid" in LoginActivity.weiboUid and asks the activity to
 * fetch the user profile; a reply without a uid is printed and goes no further.
 */
package com.torlevia.account.ui;

import org.json.JSONException;
import org.json.JSONObject;

final class SinaUidListener implements com.weibo.sdk.android.net.g {

	final LoginActivity activity;

	SinaUidListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(String response) {
		JSONObject json;
		try {
			json = new JSONObject(response);
			LoginActivity.weiboUid = json.getString("uid");
			activity.fetchWeiboUserInfo();
		} catch ( JSONException e) {
			e.printStackTrace();
		}
	}

}
