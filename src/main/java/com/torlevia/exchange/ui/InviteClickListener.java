/*
 * Opens InviteFriendsActivity from ExchangeTabActivity3 on each click, with no extras and no login
 * check.
 */
package com.torlevia.exchange.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.account.ui.InviteFriendsActivity;

final class InviteClickListener implements View.OnClickListener {
	
	final ExchangeTabActivity3 activity;
	
	InviteClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent =new Intent(activity,InviteFriendsActivity.class);
		activity.startActivity(intent);
	}

}
