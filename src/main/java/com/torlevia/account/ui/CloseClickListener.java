/*
 * Finishes the Phonevalidate screen on click, leaving ZQKJActivity.loggedIn untouched, unlike
 * CancelVerifyClickListener.
 */
package com.torlevia.account.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final Phonevalidate activity;


	CloseClickListener(Phonevalidate activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
