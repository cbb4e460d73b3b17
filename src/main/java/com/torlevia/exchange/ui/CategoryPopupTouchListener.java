/*
 * Dismisses the category popup on any touch and returns true, so the touch event is consumed.
 */
package com.torlevia.exchange.ui;

import android.view.MotionEvent;
import android.view.View;

final class CategoryPopupTouchListener implements View.OnTouchListener {
	final ExchangeTabActivity0 activity;
	
	CategoryPopupTouchListener(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.popupWindow.dismiss();
		return true;
	}
}
