/*
 * Opens HelpActivity from LogoutActivity on click, using an explicit intent with no extras.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.help.HelpActivity;

final class HelpClickListener implements View.OnClickListener{
	
	private final LogoutActivity activity;

	HelpClickListener(LogoutActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,HelpActivity.class);
		activity.startActivity(intent);
	}

}
