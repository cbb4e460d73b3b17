/*
 * Opens RegisterActivity from ExchangeTabActivity3 on each click through an explicit intent built
 * with setClass, carrying no extras and needing no login.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.account.ui.RegisterActivity;

final class RegisterClickListener implements View.OnClickListener {
	
	final ExchangeTabActivity3 activity;
	
	RegisterClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent3=new Intent();
		intent3.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent3);
	}

}
