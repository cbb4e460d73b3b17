/*
 * Stand-in for the Sina Weibo SDK's entry class under its full name (com.weibo.sdk.android),
 * which no registry serves: the same client as e (see there).
 */
package com.weibo.sdk.android;

public class Weibo extends e {

	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo();
	}
}
