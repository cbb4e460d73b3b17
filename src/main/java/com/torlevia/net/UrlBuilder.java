package com.torlevia.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the address of one request to the app's API: the API's URL with the key/value pairs as
 * its query, so {"act", "singer_list"} gives ".../api/index.htm?act=singer_list". A null value is
 * sent as an empty one.
 */
public final class UrlBuilder {

	public static final String API_URL = "http://www.api-server.example/api/index.htm";

	public final String build(String[] keyValues) {
		StringBuilder url = new StringBuilder(API_URL);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			url.append(i == 0 ? '?' : '&').append(encode(keyValues[i])).append('=').append(encode(keyValues[i + 1]));
		}
		return url.toString();
	}

	private static String encode(String text) {
		try {
			return text == null ? "" : URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
