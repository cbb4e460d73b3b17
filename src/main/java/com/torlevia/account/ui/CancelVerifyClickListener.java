/*
 * On click, marks the user as logged out through the shared ZQKJActivity.loggedIn flag, then
 * finishes the Phonevalidate screen.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.ZQKJActivity;

final class CancelVerifyClickListener implements View.OnClickListener {
	final Phonevalidate activity;


	CancelVerifyClickListener(Phonevalidate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ZQKJActivity.loggedIn = false;
		activity.finish();
	}
}
