/*
 * Stand-in for the Sina Weibo SDK's entry class (com.weibo.sdk.android, under the short name the
 * app imports; Weibo is the same class under its full name), which no registry serves. Sign-in
 * is not rebuilt: authorize() completes as the local user, named by the system property
 * "weibo.user" (else the machine's user name), whose uid that name fixes. The listener gets
 * "access_token", "expires_in" (seconds) and "uid" later on the main thread. The token carries
 * the uid and the name, so that net.a can answer the API calls made with it.
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class e {

	/** Lifetime of a token, in seconds. */
	private static final long EXPIRES_IN = 157679999L;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static e a(String appKey, String redirectUrl) {
		return Weibo.getInstance(appKey, redirectUrl);
	}

	public void authorize(Context context, final g listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				String name = System.getProperty("weibo.user", System.getProperty("user.name", "weibo"));
				long uid = 1000000000L + (name.hashCode() & 0x7fffffffL);
				Bundle values = new Bundle();
				values.putString("access_token", uid + "."
						+ Base64.getUrlEncoder().withoutPadding().encodeToString(name.getBytes(StandardCharsets.UTF_8)));
				values.putString("expires_in", String.valueOf(EXPIRES_IN));
				values.putString("uid", String.valueOf(uid));
				listener.a(values);
			}
		});
	}
}
