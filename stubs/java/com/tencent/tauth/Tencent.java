/*
 * Stand-in for the QQ connect SDK's entry class under its full name (com.tencent.tauth), which no
 * registry serves: the same client as c (see there).
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent extends c {

	Tencent(String appId) {
		super(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}
}
