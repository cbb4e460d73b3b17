package com.torlevia.alipay;

import com.torlevia.net.ChunkedEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base64解码，交给网络模块的解码器完成（空白字符跳过）
 */
public final class Base64Decoder {

	public static byte[] decode(String str) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ChunkedEncoder().decodeStream(new ByteArrayInputStream(str.getBytes("US-ASCII")), out);
		return out.toByteArray();
	}
}
