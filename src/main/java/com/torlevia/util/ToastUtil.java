/*
 * Keeps one Toast for the last context seen: the same context only swaps the text, while a new
 * context builds a fresh long toast. Callers must call show() themselves.
 */
package com.torlevia.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
	private static Context context = null;
	private static Toast toast = null;

	public static Toast showToast(Context context2, String msg) {
		if (context == context2) {
			toast.setText(msg);
		} else {
			context = context2;
			toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		}
		return toast;
	}

}
