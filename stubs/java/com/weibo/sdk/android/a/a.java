/*
 * Stand-in for the Sina Weibo SDK's statuses API (com.weibo.sdk.android.a, under the short name
 * the app imports), which no registry serves. It posts a new status with the given token through
 * net.a, which answers it (see there); the latitude and longitude may be empty.
 */
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.m;
import com.weibo.sdk.android.net.g;

public class a {

	private static final String API = "https://api.weibo.com/2/statuses/";

	private final a_2 token;

	public a(a_2 token) {
		this.token = token;
	}

	/** Posts text with the picture at picUrl. */
	public void a(String text, String picUrl, String latitude, String longitude, g listener) {
		m params = params(text, latitude, longitude);
		params.a("url", picUrl);
		com.weibo.sdk.android.net.a.a(API + "upload_url_text.json", params, "POST", listener);
	}

	/** Posts text. */
	public void a(String text, String latitude, String longitude, g listener) {
		com.weibo.sdk.android.net.a.a(API + "update.json", params(text, latitude, longitude), "POST", listener);
	}

	private m params(String text, String latitude, String longitude) {
		m params = new m();
		params.a("access_token", token.b());
		params.a("status", text);
		if (latitude != null && latitude.length() > 0) {
			params.a("lat", latitude);
		}
		if (longitude != null && longitude.length() > 0) {
			params.a("long", longitude);
		}
		return params;
	}
}
