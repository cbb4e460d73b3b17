/*
 * Stand-in for the Sina Weibo SDK's API request listener (com.weibo.sdk.android.net, under the
 * short name the app imports), which no registry serves. net.a answers through it: a(String) with
 * the JSON reply, a() when the request fails.
 */
package com.weibo.sdk.android.net;

public interface g {
	void a();

	void a(String response);
}
