/*
 * Requests a verification code for the typed phone number by running CheckPhoneTask in code mode;
 * an empty number only posts a prompt.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.ZQKJActivity;

/* 发送验证码 */
final class SendCodeClickListener implements View.OnClickListener {
	final Phonevalidate activity;

	SendCodeClickListener(Phonevalidate activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Set before the empty check, so even a rejected tap leaves the activity in code mode for
		// later Enter-key requests.
		activity.requestingCode = true;
		Phonevalidate.phoneNumber = activity.phoneEdit.getText().toString();
		if (!Phonevalidate.phoneNumber.equals("")) {
			ZQKJActivity.userEmail = Phonevalidate.phoneNumber;
			
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.phoneEdit.getWindowToken(), 0);	
			
			new CheckPhoneTask(activity).execute();

		} else {
			activity.imei = "请输入手机号码";
			activity.handler.sendEmptyMessage(0);

		}

	}

}
