/*
 * Handles the password dialog's two buttons. Sure copies the typed text into activity.password
 * and, if it is not empty, shows loading, starts ExchangeSubmitRunnable on a new thread and
 * dismisses the dialog; cancel only dismisses.
 */
package com.torlevia.exchange.ui;

import android.view.View;

import com.torlevia.R;

final class PasswordDialogClickListener implements View.OnClickListener {
	final ExchangePasswordDialog dialog;

	PasswordDialogClickListener(ExchangePasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			dialog.activity.password = dialog.codeInput.getText().toString();
			if (!dialog.activity.password.equals("")) {
				dialog.activity.showLoading();
				new Thread(new ExchangeSubmitRunnable(dialog.activity)).start();
			} else {
				// An empty password returns before dismiss, so the dialog stays open for another
				// try.
				dialog.activity.errorMessage = "\u8bf7\u8f93\u5165\u60a8\u7684\u5bc6\u7801\uff01";
				ExchangeConfirmActivity.statusHandler.sendEmptyMessage(0);
				return;
			}
		// A non-empty password falls through from the sure case to here and then reaches dismiss.
		case R.id.cancel:
			break;
		default:
			return;
		}
		dialog.dismiss();
	}
}
