/*
 * Stand-in for the Tencent XG push SDK's registration result (com.tencent.android.tpush, under the
 * short name the app imports), which no registry serves: the device token.
 */
package com.tencent.android.tpush;

public class i {

	private final String token;

	i(String token) {
		this.token = token;
	}

	public String a() {
		return token;
	}
}
