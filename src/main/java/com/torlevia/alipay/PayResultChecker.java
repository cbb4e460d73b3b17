package com.torlevia.alipay;

import org.json.JSONObject;

public final class PayResultChecker {
	String resultStr;

	public PayResultChecker(String resultStr) {
		this.resultStr = resultStr;
	}

	/**
	 * 获得支付成功与失败的标识
	 */
	private String parseSuccess() {
		String success = null;
		try {
			JSONObject json = KeyValueParser.parse(resultStr, ";");

			String result = json.getString("result");
			String x = result.substring(1, result.length() - 1);
			json = KeyValueParser.parse(x, "&");
			success = json.getString("success");
			success = success.replace("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * 获得签名检验结果：0 解析出错，1 签名无效，2 通过
	 */
	private int checkSignature() {
		int retVal = 0;
		try {
			JSONObject json = KeyValueParser.parse(resultStr, ";");

			String result = json.getString("result");
			String x = result.substring(1, result.length() - 1);
			String content = x.substring(0, x.indexOf("&sign_type="));

			json = KeyValueParser.parse(x, "&");
			String sign_type = json.getString("sign_type");
			sign_type = sign_type.replace("\"", "");
			String sign = json.getString("sign");
			sign = sign.replace("\"", "");
			if (sign_type.equalsIgnoreCase("RSA")
					&& !RsaVerifier
							.verifySignature(
									content,
									sign,
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUkKBvYMKL8Ay1I/K+/SI7VRAZzECzKV9QcvKV hIwQN/6HKIQXgvwYVKksm37vcS90X2y/A3A+nkrkMGhuPocsNKbEZhB1SpFllzDhAf4wtbMifhc1 LW2NmwtOrvIokwgSsdbFIf2vyqx5kTBmEHWem3IRifKjN08cBY4NM9+U4wIDAQAB"))
				retVal = 1;
			else
				retVal = 2;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}

	final boolean isPaySuccess() {
		if ("true".equalsIgnoreCase(parseSuccess()) && checkSignature() == 2)
			return true;
		return false;
	}
}
