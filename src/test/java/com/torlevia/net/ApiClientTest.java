package com.torlevia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	@Test
	public void encryptedTextDecryptsBackAcrossLineBreaks() throws Exception {
		ApiClient client = new ApiClient();
		// over 57 bytes, so the encoder breaks the Base64 text into lines; 1 and 2 byte tails pad
		for (String plain : new String[] { "{\"act\":\"get_news\",\"city\":\"Hangzhou\",\"page\":\"1\",\"systime\":\"1700000000000\"}", "a", "ab", "abc" }) {
			String sealed = client.encryptText(plain, "12345678");
			assertNotEquals(plain, sealed);
			assertEquals(plain, client.decryptText(sealed, "12345678"));
		}
		assertTrue(client.encryptText("x".repeat(100), "12345678").contains("\n"));
	}

	@Test(expected = FormatException.class)
	public void textThatIsNotBase64IsRefused() throws Exception {
		new ApiClient().decryptText("not*base64", "12345678");
	}
}
