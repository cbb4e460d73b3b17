/*
 * Stand-in for the QQ connect SDK's sign-in listener under its full name (com.tencent.tauth),
 * which no registry serves. It is the same listener as b, which the SDK calls: each of b's
 * callbacks is handed on to the named one.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener extends b {
	void onCancel();

	void onError(UiError error);

	void onComplete(JSONObject response);

	@Override
	default void a() {
		onCancel();
	}

	/** The SDK only makes errors as UiError. */
	@Override
	default void a(d error) {
		onError((UiError) error);
	}

	@Override
	default void a(JSONObject response) {
		onComplete(response);
	}
}
