/*
 * Submits the typed phone number and code by running CheckPhoneTask in verify mode; on success
 * that task records the number in ZQKJActivity.userEmail.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class VerifyClickListener implements View.OnClickListener {
	final Phonevalidate activity;

	VerifyClickListener(Phonevalidate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cleared first so CheckPhoneTask's success branch takes the verified path, not the
		// code-sent one.
		activity.requestingCode = false;
		Phonevalidate.phoneNumber = activity.phoneEdit.getText().toString();
		Phonevalidate.verifyCode = activity.codeEdit.getText().toString();
		// The number is checked before the code, so when both are empty only the phone prompt is
		// shown.
		if (!Phonevalidate.phoneNumber.equals("")) {
			if (!Phonevalidate.verifyCode.equals("")) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.codeEdit.getWindowToken(),	0);
				new CheckPhoneTask(activity).execute();

			} else {
				activity.imei = "请输入验证码";
				activity.handler.sendEmptyMessage(0);
			}

		} else {
			activity.imei = "请输入手机号码";
			activity.handler.sendEmptyMessage(0);
		}

	}
}
