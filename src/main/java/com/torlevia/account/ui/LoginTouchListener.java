/*
 * Touch listener for the login fields that runs first-launch handling and records which field was
 * touched: the account field sets autoLoginPending and clears rememberState, the password field
 * does the reverse. Returning false lets the touch reach the field as usual.
 */
package com.torlevia.account.ui;

import android.view.MotionEvent;
import android.view.View;

import com.torlevia.R;

final class LoginTouchListener implements android.view.View.OnTouchListener {

	final LoginActivity activity;

	LoginTouchListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (activity.firstLaunch) {
			LoginActivity.handleFirstLaunch(activity);
		}
		switch (view.getId()) {
		case R.id.login_editText_account:
			activity.autoLoginPending = true;
			activity.rememberState = false;
			break;
		case R.id.login_editText_password:
			activity.autoLoginPending = false;
			activity.rememberState = true;
			break;
		default:
			break;
		}

		return false;
	}
}
