/*
 * Shows order-action results on the UI thread. For message 1 it toasts remark, sends message 4 to
 * ExchangeCollectionActivity's static updateHandler, and closes the details screen.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 消息处理器
final class OrdersDetailsHandler extends Handler {
	final ExchangeOrdersDetailsActivity activity;
	
	OrdersDetailsHandler(ExchangeOrdersDetailsActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// Used for order-action results. Set activity.remark before sending 1.
			case 1 :
				Toast.makeText(activity.getApplicationContext(), activity.remark, Toast.LENGTH_SHORT).show();
				// updateHandler is static and must be set when this message arrives.
				ExchangeCollectionActivity.updateHandler.sendEmptyMessage(4);
				activity.finish();
				break;
		}
	}
}
