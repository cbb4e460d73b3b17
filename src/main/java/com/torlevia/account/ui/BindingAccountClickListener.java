/*
 * Opens BindingAccountActivity from LogoutActivity on click, with an intent that carries no
 * extras.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

final class BindingAccountClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;

	BindingAccountClickListener(LogoutActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,BindingAccountActivity.class);
		activity.startActivity(intent);
	}

}
