/*
 * Stand-in for the Sina Weibo SDK's API request runner (com.weibo.sdk.android.net, under the short
 * name the app imports), which no registry serves. The Weibo API is not called: the request is
 * answered here from its parameters and the access token that e's sign-in issued (it carries the
 * uid and the name of the local user), and the reply reaches the listener later on the main
 * thread. Answered: 2/account/get_uid.json ({"uid"}), 2/users/show.json of the token's own uid
 * (id, screen_name, name, profile_url; the local user has no picture, so profile_image_url is
 * empty), and by POST 2/statuses/update.json and 2/statuses/upload_url_text.json (the new status:
 * id, created_at, text, user, geo from "lat"/"long", original_pic from "url"). A token that e did
 * not issue, another user's uid or another API fails through the listener's a().
 */
package com.weibo.sdk.android.net;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.m;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a {

	public static void a(final String url, final m params, final String method, final g listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String reply;
				try {
					reply = answer(url, params, method);
				} catch (JSONException | IllegalArgumentException e) {
					reply = null;
				}
				if (reply == null) {
					listener.a();
				} else {
					listener.a(reply);
				}
			}
		});
	}

	private static String answer(String url, m params, String method) throws JSONException {
		String token = params.getValue("access_token");
		int dot = token == null ? -1 : token.indexOf('.');
		if (dot <= 0) {
			return null;
		}
		long uid = Long.parseLong(token.substring(0, dot));
		String name = new String(Base64.getUrlDecoder().decode(token.substring(dot + 1)), StandardCharsets.UTF_8);
		String path = URI.create(url).getPath();
		JSONObject reply = new JSONObject();
		if ("/2/account/get_uid.json".equals(path)) {
			reply.put("uid", uid);
		} else if ("/2/users/show.json".equals(path)) {
			if (!String.valueOf(uid).equals(params.getValue("uid"))) {
				return null;
			}
			reply.put("id", uid);
			reply.put("screen_name", name);
			reply.put("name", name);
			reply.put("profile_url", "u/" + uid);
			reply.put("profile_image_url", "");
		} else if (("/2/statuses/update.json".equals(path) || "/2/statuses/upload_url_text.json".equals(path))
				&& "POST".equals(method)) {
			String text = params.getValue("status");
			if (text == null || text.length() == 0) {
				return null;
			}
			JSONObject user = new JSONObject();
			user.put("id", uid);
			user.put("screen_name", name);
			long now = System.currentTimeMillis();
			reply.put("id", now);
			reply.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(now)));
			reply.put("text", text);
			reply.put("user", user);
			String latitude = params.getValue("lat");
			String longitude = params.getValue("long");
			if (latitude != null && latitude.length() > 0 && longitude != null && longitude.length() > 0) {
				JSONObject geo = new JSONObject();
				geo.put("type", "Point");
				geo.put("coordinates", new JSONArray().put(Double.parseDouble(latitude)).put(Double.parseDouble(longitude)));
				reply.put("geo", geo);
			} else {
				reply.put("geo", JSONObject.NULL);
			}
			if (params.getValue("url") != null) {
				reply.put("original_pic", params.getValue("url"));
			}
		} else {
			return null;
		}
		return reply.toString();
	}
}
