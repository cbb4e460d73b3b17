/*
 * Stand-in for the Sina Weibo SDK's OAuth2 access token (com.weibo.sdk.android, under the short
 * name the app imports; Oauth2AccessToken is the same class under its full name), which no
 * registry serves: a token and the time it expires.
 */
package com.weibo.sdk.android;

public class a_2 {

	private final String token;
	private final long expiresTime;

	/** expiresIn: the token's lifetime in seconds from now, as the sign-in gives it. */
	public a_2(String token, String expiresIn) {
		this.token = token;
		long lifetime = 0L;
		try {
			lifetime = Long.parseLong(expiresIn);
		} catch (NumberFormatException e) {
			// no lifetime: the token has expired
		}
		this.expiresTime = System.currentTimeMillis() + lifetime * 1000L;
	}

	/** Whether the token is set and has not expired. */
	public boolean a() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public String b() {
		return token;
	}

	/** When the token expires, in milliseconds since 1970. */
	public long d() {
		return expiresTime;
	}
}
