/*
 * Opens the login screen when no user is logged in, and otherwise shows the share popup. The
 * static login flag is read at the moment of the click.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

final class LoginCheckClickListener implements View.OnClickListener {
   final ThrirdLayerActivity activity;

	
	LoginCheckClickListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if (!ZQKJActivity.loggedIn) {
			final Intent loginIntent = new Intent();
			loginIntent.setClass(this.activity, LoginActivity.class);
			this.activity.startActivity(loginIntent);
		} else {
			this.activity.showSharePopup();
		}
	}
}
