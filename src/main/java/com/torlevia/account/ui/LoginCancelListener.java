/*
 * Click listener that closes the LoginActivity given to its constructor by calling finish on it.
 */
package com.torlevia.account.ui;

import android.view.View;

final class LoginCancelListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
