/*
 * Stand-in for the QQ connect SDK's sign-in listener (com.tencent.tauth, under the short name the
 * app imports), which no registry serves. c's sign-in answers through it: a(JSONObject) on
 * completion (with "openid"), a(d) on error, a() when cancelled.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface b {
	void a();

	void a(d error);

	void a(JSONObject response);
}
