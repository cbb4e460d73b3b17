/*
 * Reacts to the remember-me checkbox: when checked it shows a toast that the account and password
 * will be filled in after a successful login; when unchecked it calls clearCredentials on the
 * activity.
 */
package com.torlevia.account.ui;

import android.widget.CompoundButton;
import android.widget.Toast;

final class RememberPasswordListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final LoginActivity activity;

	RememberPasswordListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {

		if (activity.rememberMeCheckBox.isChecked()) {

			Toast.makeText(activity, "如果登录成功,以后账号和密码会自动输入!",
					Toast.LENGTH_SHORT).show();
		} else {

			activity.clearCredentials();
		}
	}
}
