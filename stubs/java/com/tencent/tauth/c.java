/*
 * Stand-in for the QQ connect SDK's entry class (com.tencent.tauth, under the short name the app
 * imports; Tencent is the same class under its full name), which no registry serves. Sign-in and
 * share are not rebuilt:
 * - sign-in completes as the local user, named by the system property "qq.user" (else the
 *   machine's user name): the listener gets {"ret":0,"openid","access_token","expires_in"}, the
 *   openid fixed by the app id and the user's name;
 * - API requests are answered here from the signed-in session and the request:
 *   "user/get_simple_userinfo" gives {"ret":0,"msg":"","nickname"}, "share/add_share" gives
 *   {"ret":0,"msg":"","title","url"} of the shared item; without a session, or for another API,
 *   the listener gets an IOException.
 * Every answer reaches its listener later on the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

	/** Lifetime of a session, in seconds. */
	private static final long EXPIRES_IN = 7776000L;

	private final String appId;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String openId;
	private String accessToken;
	private long expiresAt;
	private String nickname;

	c(String appId) {
		this.appId = appId;
	}

	public static c a(String appId, Context context) {
		return Tencent.createInstance(appId, context);
	}

	/** Whether a signed-in session is held and has not expired. */
	public boolean a() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	/** The signed-in user's openid; null before sign-in. */
	public String b() {
		return openId;
	}

	/** Signs in as the local user; scope names the APIs asked for and changes nothing here. */
	public void a(Activity activity, String scope, final b listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				String name = System.getProperty("qq.user", System.getProperty("user.name", "qq"));
				openId = md5Hex(appId + ":" + name);
				accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
				expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
				nickname = name;
				try {
					JSONObject response = new JSONObject();
					response.put("ret", 0);
					response.put("openid", openId);
					response.put("access_token", accessToken);
					response.put("expires_in", String.valueOf(EXPIRES_IN));
					listener.a(response);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	/** Calls the QQ open API graphPath with params (may be null) by method GET or POST. */
	public void a(final String graphPath, final Bundle params, String method, final a listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!a()) {
					listener.a(new IOException("not signed in"));
					return;
				}
				try {
					JSONObject response = new JSONObject();
					response.put("ret", 0);
					response.put("msg", "");
					if ("user/get_simple_userinfo".equals(graphPath)) {
						response.put("nickname", nickname);
					} else if ("share/add_share".equals(graphPath) && params != null) {
						response.put("title", params.getString("title"));
						response.put("url", params.getString("url"));
					} else {
						listener.a(new IOException("no such API: " + graphPath));
						return;
					}
					listener.a(response);
				} catch (JSONException e) {
					listener.a(e);
				}
			}
		});
	}

	private static String md5Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
