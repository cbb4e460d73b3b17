/*
 * Stand-in for the Tencent XG push SDK's push manager (com.tencent.android.tpush, under the short
 * name the app imports), which no registry serves. No push server is asked: registration makes
 * the device token here (40 hex digits that the app package and the device's Android id fix),
 * hands it to the callback, then sends the app's push receiver the register result (see
 * XGPushBaseReceiver), both later on the main thread.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class g {

	public static void a(final Context context, final c_2 callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String token = deviceToken(context);
				callback.a(token);
				Intent result = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
				result.setPackage(context.getPackageName());
				result.putExtra("type", "register");
				result.putExtra("errCode", 0);
				result.putExtra("token", token);
				context.sendBroadcast(result);
			}
		});
	}

	private static String deviceToken(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1")
					.digest((context.getPackageName() + ":" + androidId).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
