package com.torlevia.alipay;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

/**
 * 调用支付宝支付订单；pay会阻塞到支付结束，所以在单独线程中执行，结果交给payHandler
 */
final class PayThread extends Thread {

	final RechargeZhangbiActivity activity;

	PayThread(RechargeZhangbiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AliPay alipay = new AliPay(activity, activity.payHandler);
		String result = alipay.pay(activity.orderInfo);
		Message msg = activity.payHandler.obtainMessage(1, result);
		activity.payHandler.sendMessage(msg);
	}
}
