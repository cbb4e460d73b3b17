/*
 * Computes a file's MD5 by feeding it to MessageDigest in 1024-byte reads, then renders the digest
 * as lowercase hex through BigInteger.
 */
package com.torlevia.util2;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件哈希计算器。
 * 
 * @explain 用于获取文件的散列值。
 */
public final class FileHasher {

	/**
	 * 获取一个文件的<tt>MD5</tt>散列值。
	 * 
	 * @return 如果无法获取，返回<tt>null</tt>，否则返回值均为小写。
	 */
	public static String fileMd5(File file) {
		String md5 = null;
		// Directories and missing paths skip hashing and return null.
		if (file.isFile()) {
			MessageDigest digest = null;
			byte[] buffer = new byte[1024];
			try {
				digest = MessageDigest.getInstance("MD5");
				FileInputStream in = new FileInputStream(file);
				while (true) {
					int len = in.read(buffer, 0, 1024);
					if (len == -1) {
						break;
					}
					digest.update(buffer, 0, len);
				}
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return md5;
			}
			// Signum 1 makes the 16 digest bytes read as a non-negative number, so no minus sign
			// appears in the hex.
			BigInteger bigInt = new BigInteger(1, digest.digest());
			md5 = bigInt.toString(16);
		}
		return md5;
	}
}
