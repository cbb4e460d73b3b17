package com.torlevia.coupon.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭优惠券详情的分享弹出框
 */
final class SharePopupTouchListener implements View.OnTouchListener {
	final CouponDetails details;

	SharePopupTouchListener(CouponDetails details) {
		this.details = details;
	}

	/**
	 * Any touch dismisses the share popup, and returning true consumes the event.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		details.sharePopup.dismiss();
		return true;
	}
}
