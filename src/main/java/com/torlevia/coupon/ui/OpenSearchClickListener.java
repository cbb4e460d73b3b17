/*
 * Opens CouponSearchActivity from the classify screen when the search view is clicked, with no
 * extras.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

final class OpenSearchClickListener implements View.OnClickListener {
	final CouponClassifyActivity activity;

	OpenSearchClickListener(CouponClassifyActivity act) {
		this.activity = act;
	}

	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CouponSearchActivity.class);
		activity.startActivity(intent);
	}
}
