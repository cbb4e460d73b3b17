/*
 * Closes the comments screen by finishing CouponCommentsActivity when the attached view is
 * clicked.
 */
package com.torlevia.coupon.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final CouponCommentsActivity activity;

	CloseClickListener(CouponCommentsActivity act) {
		this.activity = act;
	}

	public final void onClick(final View v) {
		activity.finish();
	}
}
