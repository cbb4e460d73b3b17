/*
 * Stand-in for the Alipay payment SDK (com.alipay.android.app.sdk), which no registry serves and
 * which is a payment service: it is not rebuilt. pay answers "not paid" (the user left the payment),
 * unless a test's own call to setResult gives it another result string.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static final String UNPAID = "resultStatus={6001};memo={};result={}";
	private static String result = UNPAID;

	public AliPay(Activity activity, Handler handler) {
	}

	/** For tests only: the result string the next payments return (null restores "not paid"). */
	public static void setResult(String paymentResult) {
		result = paymentResult == null ? UNPAID : paymentResult;
	}

	public String pay(String orderInfo) {
		return result;
	}
}
