/*
 * For action id 0 it clears autoLoginPending and sets rememberState, the same pair
 * LoginTouchListener sets for the password field; returning false keeps the default editor
 * handling.
 */
package com.torlevia.account.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener implements android.widget.TextView.OnEditorActionListener {

	final LoginActivity activity;

	LoginEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		if (actionId == 0) {
			activity.autoLoginPending = false;
			activity.rememberState = true;
		}
		return false;
	}
}
