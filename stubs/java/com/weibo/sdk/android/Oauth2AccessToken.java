/*
 * Stand-in for the Sina Weibo SDK's OAuth2 access token under its full name
 * (com.weibo.sdk.android), which no registry serves: the same token as a_2.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken extends a_2 {

	public Oauth2AccessToken(String token, String expiresIn) {
		super(token, expiresIn);
	}
}
