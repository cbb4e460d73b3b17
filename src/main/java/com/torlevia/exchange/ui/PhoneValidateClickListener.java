/*
 * Opens the Phonevalidate activity from ExchangeTabActivity3 on each click, using an explicit
 * intent with no extras and no login check.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.account.ui.Phonevalidate;

final class PhoneValidateClickListener implements View.OnClickListener {
	
	final ExchangeTabActivity3 activity;
	
	PhoneValidateClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent3=new Intent();
		intent3.setClass(activity, Phonevalidate.class);
		activity.startActivity(intent3);

	}

}
