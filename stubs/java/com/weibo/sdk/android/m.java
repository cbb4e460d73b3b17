/*
 * Stand-in for the Sina Weibo SDK's request parameters (com.weibo.sdk.android, under the short
 * name the app imports), which no registry serves: names and values in the order added.
 */
package com.weibo.sdk.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class m {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public void a(String key, String value) {
		values.put(key, value);
	}

	/** The value added under key; null when there is none. */
	public String getValue(String key) {
		return values.get(key);
	}
}
