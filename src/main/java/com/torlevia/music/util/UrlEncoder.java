/*
 * Builds a request-path string one character at a time, keeping separators as they are.
 */
package com.torlevia.music.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {

    // Encodes each character as GBK, keeping '/' and ':' and turning spaces into %20.
    public static String encodeUrlPath(String paramString) throws UnsupportedEncodingException {


        // Empty input returns "". A space becomes %20 rather than the "+" that URLEncoder would
        // produce, so "a b/c" comes out as "a%20b/c".
        String str = "";
        for (int i = 0; i < paramString.length(); i++) {
            char charAt = paramString.charAt(i);
            if (charAt == '/' || charAt == ':' || charAt == ' ') {
                boolean preAppended = charAt == ' ';
                if (preAppended) {
                    String tmp = str;
                    str = tmp+"%20";
                } else {
                    String temp = str;
                    str = temp+charAt;
                }
            } else {
                String temp = str;

                // URLEncoder returns letters and digits unchanged and turns other characters into
                // one %XX per GBK byte. If the charset is not available, it throws
                // UnsupportedEncodingException.
                str = temp+URLEncoder.encode(String.valueOf(charAt), "gbk");
            }
        }
        return str;
    }
}
