/*
 * Turns add-address results into UI work on the handler's thread. For what 0 it toasts the
 * activity's errorMessage. For what 1 it toasts a fixed text, sends what 2 to
 * ExchangeConfirmActivity.statusHandler and then finishes the activity.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class AddAddressHandler extends Handler {
	final ExchangeAddAddress activity;

	AddAddressHandler(ExchangeAddAddress activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.errorMessage).show();
			break;
		case 1:
			ToastUtil.showToast(this.activity.getApplicationContext(),
					"\u60a8\u7684\u6536\u8d27\u5730\u5740\u6dfb\u52a0\u6210\u529f\uff01").show();
			// ConfirmHandler treats what 2 as a request to reload the address list with
			// ConfirmLoadTask.
			ExchangeConfirmActivity.statusHandler.sendEmptyMessage(2);
			this.activity.finish();
			break;
		}
	}
}
