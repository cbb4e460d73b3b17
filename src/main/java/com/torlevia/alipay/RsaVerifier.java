package com.torlevia.alipay;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Simple RSA Class for verify signature!
 * 
 */
public final class RsaVerifier {

	public static boolean verifySignature(String data, String signature, String publicKeyStr) {
		boolean isVerified = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64Decoder.decode(publicKeyStr);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
			Signature sig = Signature.getInstance("SHA1WithRSA");
			sig.initVerify(pubKey);
			sig.update(data.getBytes("utf-8"));
			isVerified = sig.verify(Base64Decoder.decode(signature));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isVerified;
	}
}
