/*
 * Stand-in for the outside JSON library that net.ApiClient calls (com.util.json), which no
 * registry serves. It hands its work to org.json, which Android has.
 */
package com.util.json;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSigner {

	/** The JSON text of a map of names to values. */
	public String toJson(Map<?, ?> map) {
		return new JSONObject(map).toString();
	}

	/** JSON text written again in one form: the same object, keys in order. */
	public String toJson(String json) {
		try {
			return new JSONObject(json).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
