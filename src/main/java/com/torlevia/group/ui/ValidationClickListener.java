/*
 * Click listener that opens ValidationOfConsumptionActivity from the group main screen; the Intent
 * carries no extras, so that screen starts without parameters.
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.coupon.ui.ValidationOfConsumptionActivity;

final class ValidationClickListener implements View.OnClickListener{
	final GroupMainActivity activity;
	ValidationClickListener(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ValidationOfConsumptionActivity.class);
		activity.startActivity(intent);
	}
}
