/*
 * Checks the ExchangeTabActivity3 login form. When both fields are filled, it shows a loading
 * dialog and starts a LoginTask.
 */
package com.torlevia.exchange.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torlevia.R;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.custom.LoadingDialog;

final class LoginClickListener implements View.OnClickListener {
	
	final ExchangeTabActivity3 activity;
	
	LoginClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// An empty account field is shaken and nothing else happens. The password is checked only
		// once the account is filled, so at most one field shakes per tap.
		if (activity.accountEdit.getText().toString().equals("")) {
			Animation shake = AnimationUtils.loadAnimation(activity,
					R.anim.login_shake);
			activity.accountEdit.startAnimation(shake);
		} else if (activity.passwordEdit.getText().toString().equals("")) {
			Animation shake = AnimationUtils.loadAnimation(activity,
					R.anim.login_shake);
			activity.passwordEdit.startAnimation(shake);
		} else {
			activity.loadingDialog = new LoadingDialog(activity, null);
			activity.loadingDialog.show();
			// The shared LoginActivity.userInfoList is emptied before the task starts, so the task
			// begins from an empty list.
			LoginActivity.userInfoList.clear();
			new LoginTask(activity, (byte) 0).execute(null, null, null);
			activity.pendingAnimation = true;
		}
	}

}
