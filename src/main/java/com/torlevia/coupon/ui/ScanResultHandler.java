/*
 * Reports a scan verification outcome for ScanQrCodeActivity, closing the loading dialog if it is
 * showing. Message 0 does only that. Message 1 toasts a verified message by type and finishes the
 * screen. Message 2 toasts errorMessage and leaves the screen open.
 */
package com.torlevia.coupon.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class ScanResultHandler extends Handler {
	final ScanQrCodeActivity activity;

	ScanResultHandler(ScanQrCodeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			if (this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			break;
		case 1:
			if (this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}

			// Any type other than "coupon", null included, gets the group-buy message.
			if ("coupon".equals(this.activity.type)) {
				ToastUtil.showToast(this.activity.getApplicationContext(), "优惠券使用验证通过！").show();
			} else {
				ToastUtil.showToast(this.activity.getApplicationContext(), "团购使用验证通过！").show();
			}

			this.activity.finish();
			break;
		case 2:
			if (this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}

			ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.errorMessage).show();
		}

	}
}
