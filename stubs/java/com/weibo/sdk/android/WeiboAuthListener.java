/*
 * Stand-in for the Sina Weibo SDK's sign-in listener under its full name
 * (com.weibo.sdk.android), which no registry serves. It is the same listener as g, which the SDK
 * calls: g's completion and cancel are handed on to the named callbacks.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener extends g {
	void onComplete(Bundle values);

	void onCancel();

	@Override
	default void a() {
		onCancel();
	}

	@Override
	default void a(Bundle values) {
		onComplete(values);
	}
}
