/*
 * Parses the Weibo profile reply into LoginActivity's static screen name, image URL and profile
 * URL fields, which LoginRequestThread sends with the Sina login, then starts
 * activity.loginThread. A missing key stops before the thread starts.
 */
package com.torlevia.account.ui;

import org.json.JSONException;
import org.json.JSONObject;

final class SinaProfileListener implements com.weibo.sdk.android.net.g {

	final LoginActivity activity;

	SinaProfileListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(String arg0) {
		JSONObject json;
		try {
			json = new JSONObject(arg0);
			LoginActivity.userPhone = json.getString("screen_name");
			LoginActivity.sinaAuthInfo = json.getString("profile_image_url");
			LoginActivity.getChance = json.getString("profile_url");
			activity.loginThread.start();
		} catch ( JSONException e) {
			e.printStackTrace();
		}
	}

}
