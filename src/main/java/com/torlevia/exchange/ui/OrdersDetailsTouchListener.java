/*
 * Dismisses the share popup on any touch and returns true, so the touch event is consumed.
 */
package com.torlevia.exchange.ui;

import android.view.MotionEvent;
import android.view.View;

// 触摸事件监听器
final class OrdersDetailsTouchListener implements View.OnTouchListener {
	final ExchangeOrdersDetailsActivity activity;
	
	OrdersDetailsTouchListener(ExchangeOrdersDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.sharePopup.dismiss();
		return true;
	}
}
