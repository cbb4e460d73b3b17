/*
 * Responds to toggling the remember-me checkbox. Checking it shows a notice; unchecking it clears
 * the stored login through ExchangeTabActivity3.clearSavedLogin.
 */
package com.torlevia.exchange.ui;

import android.widget.CompoundButton;
import android.widget.Toast;

final class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final ExchangeTabActivity3 activity;
	
	RememberCheckedListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the checkbox's current state rather than the isChecked argument; the two agree
		// when this listener is set on rememberMe.
		if (activity.rememberMe.isChecked()) {
			Toast.makeText(activity, "如果登录成功,以后账号和密码会自动输入!",
					Toast.LENGTH_SHORT).show();
		} else {
			ExchangeTabActivity3.clearSavedLogin(activity);
		}
	}

}
