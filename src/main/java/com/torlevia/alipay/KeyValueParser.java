package com.torlevia.alipay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把支付结果中"key=value"用分隔符连接的字符串解析为JSONObject，值保持原样（含括号和引号）
 */
public final class KeyValueParser {

	public static JSONObject parse(String str, String split) throws JSONException {
		JSONObject json = new JSONObject();
		String[] pairs = str.split(split);
		for (int i = 0; i < pairs.length; i++) {
			int index = pairs[i].indexOf("=");
			if (index == -1) {
				continue;
			}
			json.put(pairs[i].substring(0, index), pairs[i].substring(index + 1));
		}
		return json;
	}
}
