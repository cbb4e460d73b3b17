package com.torlevia.zqinfo.net;

import java.net.URLDecoder;
import java.util.List;

import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

/**
 * Fetches one list from the app's API. The address is one that net.UrlBuilder built: its query's
 * key/value pairs go to the server through net.ApiClient, which seals them the way the API wants,
 * and the reply is read by JsonResultParser, so the result is one map whose "list" holds the rows.
 * An empty or unreadable reply throws.
 */
public final class ListFetcher {

	public final List fetch(String url) throws Exception {
		int query = url.indexOf('?');
		String[] pairs = query == -1 ? new String[0] : url.substring(query + 1).split("&");
		String[] keyValues = new String[pairs.length * 2];
		for (int i = 0; i < pairs.length; i++) {
			int equals = pairs[i].indexOf('=');
			keyValues[i * 2] = URLDecoder.decode(equals == -1 ? pairs[i] : pairs[i].substring(0, equals), "UTF-8");
			keyValues[i * 2 + 1] = equals == -1 ? "" : URLDecoder.decode(pairs[i].substring(equals + 1), "UTF-8");
		}
		String reply = new ApiClient().requestData(keyValues);
		return new JsonResultParser().parse(reply);
	}
}
