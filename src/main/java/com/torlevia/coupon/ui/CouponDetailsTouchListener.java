/*
 * Any touch on the view it is attached to dismisses the share popup and consumes the event by
 * returning true.
 */
package com.torlevia.coupon.ui;

import android.view.MotionEvent;
import android.view.View;

final class CouponDetailsTouchListener implements View.OnTouchListener {
	final CouponDetails details;
	CouponDetailsTouchListener(CouponDetails details)
	{
		this.details=details;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		details.sharePopup.dismiss();
		return true;
	}
}
