/*
 * Runs confirm-screen outcomes on the handler's thread. For what 0 it toasts errorMessage, and for
 * what 2 it starts ConfirmLoadTask to reload addresses. For what 1 it toasts a fixed text, asks
 * the collection screen to refresh with what 4 and closes this screen.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class ConfirmHandler extends Handler {
	final ExchangeConfirmActivity activity;

	ConfirmHandler(ExchangeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.errorMessage).show();
		} else if (msg.what == 1) {
			ToastUtil.showToast(this.activity.getApplicationContext(),
					"\u8ba2\u5355\u63d0\u4ea4\u6210\u529f,\u8bf7\u6ce8\u610f\u67e5\u6536").show();
			// The refresh is sent only when the collection screen's static updateHandler is set.
			if (ExchangeCollectionActivity.updateHandler != null) {
				ExchangeCollectionActivity.updateHandler.sendEmptyMessage(4);
			}
			this.activity.finish();
		} else if (msg.what == 2) {
			new ConfirmLoadTask(this.activity).execute(new Object[0]);
		}
	}
}
