/*
 * Routes the consumption validation screen's buttons by view id. Return finishes the activity. The
 * other four buttons start either CouponVerification for typed entry or CaptureActivity for QR
 * scanning, each with a "type" extra of "coupon" or "group".
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.zxing.ui.CaptureActivity;

final class ValidationClickListener implements View.OnClickListener {
	final ValidationOfConsumptionActivity activity;

	ValidationClickListener(ValidationOfConsumptionActivity act) {
		this.activity = act;
	}

	public final void onClick(final View v) {
		// One intent is made per click. It is used only by the cases that start an activity, and
		// unknown ids do nothing.
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.validation_ib_return:
			activity.finish();
			break;
		case R.id.validation_iv_coupon:
			intent.putExtra("type", "coupon");
			intent.setClass(activity, CouponVerification.class);
			activity.startActivity(intent);
			break;
		case R.id.validation_iv_coupon_scanqr:
			intent.putExtra("type", "coupon");
			intent.setClass(activity, CaptureActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.validation_iv_group:
			intent.putExtra("type", "group");
			intent.setClass(activity, CouponVerification.class);
			activity.startActivity(intent);
			break;
		case R.id.validation_iv_group_scanqr:
			intent.putExtra("type", "group");
			intent.setClass(activity, CaptureActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}

	}

}
