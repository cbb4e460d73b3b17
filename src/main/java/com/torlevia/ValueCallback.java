/*
 * Stores the value passed to a as a string in ZQKJActivity.userCode; a null value becomes "null".
 */
package com.torlevia;

final class ValueCallback implements com.tencent.android.tpush.c_2 {
	final ZQKJActivity activity;
	
	ValueCallback(ZQKJActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void a(Object statusCode) {
		ZQKJActivity.userCode = statusCode + "";
	}
}
