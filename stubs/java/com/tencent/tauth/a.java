/*
 * Stand-in for the QQ connect SDK's API request listener (com.tencent.tauth, under the short name
 * the app imports), which no registry serves. c's API requests answer through it: a(JSONObject)
 * with the reply, a(JSONException), a(MalformedURLException) or a(IOException) on failure; a(),
 * b(), c(), d() and e() stand for the SDK's other failures, which the stand-in does not meet.
 */
package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public interface a {
	void a(JSONObject response);

	void a(JSONException e);

	void a(MalformedURLException e);

	void a(IOException e);

	void a();

	void b();

	void c();

	void d();

	void e();
}
