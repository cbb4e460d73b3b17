/*
 * Stand-in for the Sina Weibo SDK's sign-in listener (com.weibo.sdk.android, under the short name
 * the app imports), which no registry serves. e's sign-in answers through it: a(Bundle) on
 * completion (with "access_token", "expires_in" and "uid"), a(k) or a(l) on error, a() when
 * cancelled.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface g {
	void a();

	void a(Bundle values);

	void a(k error);

	void a(l error);
}
