/*
 * Reads an input stream to its end in 1024-byte chunks and returns all bytes as one array.
 */
package com.torlevia.coupon.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

	/**
	 * 将输入流转换为字节缓冲。
	 * 
	 * @param in 输入流
	 * @return 返回字节缓冲
	 * @throws IOException 输入输出异常
	 */
	public static byte[] readStreamBytes(InputStream in) throws IOException {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		while (true) {
			int len = in.read(buffer);
			if (len == -1) {
				break;
			}
			bytestream.write(buffer, 0, len);
		}
		// The caller's stream is closed on success; an IOException from read leaves before either
		// close runs.
		bytestream.close();
		in.close();
		return bytestream.toByteArray();
	}
}
