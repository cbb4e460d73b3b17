/*
 * Shows activity.imei as a toast for every message, whatever its what value, so senders must set
 * imei before posting.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class ToastHandler extends Handler {
	final Phonevalidate activity;

	ToastHandler(Phonevalidate activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		ToastUtil.showToast(activity.getApplicationContext(), activity.imei)
				.show();
	}

}
