package com.torlevia.app;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEscaper {

	public static String escape(String url) throws UnsupportedEncodingException {
		String result = "";
		for (int l = 0; l < url.length(); l++) {
			char c = url.charAt(l);
			if (c == '/' || c == ':' || c == ' ') {
				if (c == ' ')
					result = (new StringBuilder(String.valueOf(result)))
							.append("%20").toString();
				else
					result = (new StringBuilder(String.valueOf(result)))
							.append(c).toString();
			} else {
				String s = String.valueOf(c);
				result = (new StringBuilder(String.valueOf(result))).append(
						URLEncoder.encode(s, "gbk")).toString();
			}
		}

		return result;
	}
}
