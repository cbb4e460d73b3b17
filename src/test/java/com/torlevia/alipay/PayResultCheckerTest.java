package com.torlevia.alipay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultCheckerTest {

	private static final String CONTENT = "partner=\"2088\"&out_trade_no=\"R1\"&total_fee=\"5\"&success=\"true\"";

	@Test
	public void rsaSignatureVerifiesOnlyForTheSignedContent() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		Signature signer = Signature.getInstance("SHA1WithRSA");
		signer.initSign(pair.getPrivate());
		signer.update(CONTENT.getBytes("utf-8"));
		String sign = Base64.getMimeEncoder().encodeToString(signer.sign());
		String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

		assertTrue(RsaVerifier.verifySignature(CONTENT, sign, publicKey));
		assertFalse(RsaVerifier.verifySignature(CONTENT.replace("5", "500"), sign, publicKey));
	}

	@Test
	public void resultSignedWithoutTheAlipayKeyOrNotSucceededIsNotPaid() {
		String forged = "resultStatus={9000};memo={};result={" + CONTENT
				+ "&sign_type=\"RSA\"&sign=\"" + Base64.getEncoder().encodeToString(new byte[128]) + "\"}";
		assertFalse(new PayResultChecker(forged).isPaySuccess());

		String cancelled = "resultStatus={6001};memo={用户取消};result={" + CONTENT.replace("\"true\"", "\"false\"")
				+ "&sign_type=\"MD5\"&sign=\"x\"}";
		assertFalse(new PayResultChecker(cancelled).isPaySuccess());
	}
}
