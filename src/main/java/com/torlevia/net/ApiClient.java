/*
 * Client for the app's single API endpoint. requestData turns an alternating key/value array into
 * an ordered map and stamps it with systime. It serialises the map through JsonSigner,
 * DES-encrypts it with the key field, encodes it with Base64Encoder and posts it as the form field
 * "data". On HTTP 200 the body is turned into bytes through ChunkedEncoder.decodeStream, then
 * DES-decrypted into the returned string. encryptText and decryptText run the same transforms with
 * a caller-supplied key, and that key stays in place for later calls on the same instance.
 */
package com.torlevia.net;

import com.util.json.JsonSigner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class ApiClient {
	/**
	 * Keeps the last successful reply. A failed call on the same instance returns the previous
	 * reply, and a fresh instance returns "".
	 */
	private String result = "";
	private String key = "YOUR_KEY";
	/**
	 * Null input gives null. Otherwise the text is passed through ChunkedEncoder.decodeStream and
	 * the collected output bytes are returned.
	 */
	private static byte[] encodeToBytes(final String plaintextStr) throws IOException {
		byte[] data;
		if (plaintextStr == null) {
			data = null;
		} else {
			final TextDecoder encode = new ChunkedEncoder();
			final byte[] plaintext = new byte[plaintextStr.length()];
			// This getBytes overload keeps only the low 8 bits of each char, giving exactly one
			// byte per character.
			plaintextStr.getBytes(0, plaintextStr.length(), plaintext, 0);
			final ByteArrayInputStream bais = new ByteArrayInputStream(plaintext);
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			encode.decodeStream(bais, baos);
			data = baos.toByteArray();
		}
		return data;
	}
	private byte[] encrypt(final byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		final SecureRandom sr = new SecureRandom();
		// DESKeySpec uses the first 8 bytes of the key. A key shorter than 8 bytes throws
		// InvalidKeyException.
		final DESKeySpec dks = new DESKeySpec(this.key.getBytes());
		final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		final SecretKey key = keyFactory.generateSecret(dks);
		// No mode or padding is named, so the provider's defaults apply. decrypt must get the same
		// defaults to reverse the output.
		final Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key, sr);
		final byte[] encryptedData = cipher.doFinal(bytes);
		return encryptedData;
	}
	/**
	 * Mirrors encrypt with the same key bytes and algorithm string. A different key usually ends
	 * in BadPaddingException.
	 */
	private byte[] decrypt(final byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		final SecureRandom sr = new SecureRandom();
		final DESKeySpec dks = new DESKeySpec(this.key.getBytes());
		final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		final SecretKey key = keyFactory.generateSecret(dks);
		final Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		final byte[] encryptedData = cipher.doFinal(bytes);
		return encryptedData;
	}
	/**
	 * Null input gives null. Otherwise the bytes go through Base64Encoder.encode.
	 */
	private static String toBase64String(final byte[] buf) {
		String s = null;
		if (buf == null) {
			s = null;
		} else {
			final Base64Encoder encode = new Base64Encoder();
			s = encode.encode(buf);
		}
		return s;
	}
	public final String encryptText(final String encryStr, final String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// This overwrites the instance key, so later requestData calls on this object use it too.
		this.key = key;
		return toBase64String(this.encrypt(encryStr.getBytes()));
	}
	public final String requestData(final String[] keyValues) {
		String param = new String();
		try {
			final LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
			// Expects an even length, read as key then value. An odd length throws inside this
			// try, leaves param as "" and still sends the request. A repeated key keeps its first
			// position but takes the last value.
			for (int i = 0; i < keyValues.length; i = i + 2) {
				p.put(keyValues[i].toString(), keyValues[i + 1].toString());
			}
			// Added after the caller's pairs, so a caller-supplied "systime" key is overwritten
			// with the current millisecond time.
			p.put("systime", String.valueOf(System.currentTimeMillis()));
			final JsonSigner js = new JsonSigner();
			// The map goes through toJson twice before its default-charset bytes are encrypted and
			// encoded.
			param = toBase64String(this.encrypt(js.toJson(js.toJson(p)).getBytes()));
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		String strRequest = "http://www.api-server.example/api/index.htm";
		final HttpPost httpRequest = new HttpPost(strRequest);

		String strResult = null;
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("data", param));

		try {
			httpRequest.addHeader("User-Agent", "AppClient/17.5");
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			final HttpClient httpClient = new DefaultHttpClient();

			final HttpResponse httpResponse = httpClient.execute(httpRequest);

			// Any other status skips decoding and leaves result unchanged, so the method returns
			// the previous reply.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// response body is encoded text of the DES-encrypted reply
				strResult = EntityUtils.toString(httpResponse.getEntity());
				final byte[] dataResult = encodeToBytes(strResult);
				strResult = new String(this.decrypt(dataResult));
				this.result = strResult;
			}
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
		} catch (final ParseException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Any exception above is printed and swallowed. Callers therefore always get a string,
		// never a thrown error.
		return this.result;
	}
	/**
	 * The name some callers use for requestData.
	 */
	public final String request(final String[] keyValues) {
		return requestData(keyValues);
	}
	public final String decryptText(final String decryStr, final String key) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		this.key = key;
		// Uses the same text-to-bytes step as HTTP replies, so it reverses what a server body
		// would carry, not what encryptText produces.
		final byte[] dataResult = encodeToBytes(decryStr);
		final String strResult = new String(this.decrypt(dataResult));
		return strResult;
	}
}
