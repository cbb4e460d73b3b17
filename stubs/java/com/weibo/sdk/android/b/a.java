/*
 * Stand-in for the Sina Weibo SDK's single sign-on handler (com.weibo.sdk.android.b, under the
 * short name the app imports), which no registry serves. No Weibo client app is on the device, so
 * a(g) signs in through e.authorize, which completes as the local user (see e); no activity result
 * comes back for a(int, int, Intent) to finish.
 */
package com.weibo.sdk.android.b;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.e;
import com.weibo.sdk.android.g;

public class a {

	private final Activity activity;
	private final e weibo;

	public a(Activity activity, e weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void a(g listener) {
		weibo.authorize(activity, listener);
	}

	/** Hands on the result of the Weibo client's sign-in activity, which the stand-in never starts. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
