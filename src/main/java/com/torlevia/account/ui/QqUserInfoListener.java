/*
 * Receives the QQ user-info reply: the JSON callback stores "nickname" in LoginActivity.userPhone,
 * which LoginRequestThread sends as screen_name, and then starts activity.loginThread. Every other
 * callback, including the IO, URL and JSON error ones, does nothing.
 */
package com.torlevia.account.ui;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener implements com.tencent.tauth.a {

	final LoginActivity activity;

	QqUserInfoListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(IOException arg0) {
	}

	@Override
	public final void a(MalformedURLException arg0) {
	}

	@Override
	public final void a(JSONException arg0) {
	}

	@Override
	public final void a(JSONObject json) {
		try {
			LoginActivity.userPhone = json.getString("nickname");
			// Starting an already started thread throws IllegalThreadStateException, which this
			// catch does not handle, so each loginThread instance can only run once.
			activity.loginThread.start();
		} catch ( JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void b() {
	}

	@Override
	public final void c() {
	}

	@Override
	public final void d() {
	}

	@Override
	public final void e() {
	}

}
