package com.torlevia.alipay;

import android.os.Handler;
import android.os.Message;

/**
 * what 1 带着支付宝返回的结果字符串
 */
final class PayResultHandler extends Handler {

	final RechargeZhangbiActivity activity;

	PayResultHandler(RechargeZhangbiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.handlePayResult((String) msg.obj);
		}
	}
}
