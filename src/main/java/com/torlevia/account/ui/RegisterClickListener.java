/*
 * Click listener that opens RegisterActivity and then finishes the LoginActivity, removing the
 * login screen from the back stack.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements android.view.View.OnClickListener {

	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {

		Intent regIntent = new Intent();
		regIntent.setClass(activity, RegisterActivity.class);
		activity.startActivity(regIntent);
		activity.finish();
	}
}
