/*
 * Enter-key handler for the phone and code fields of Phonevalidate. Enter in the phone field
 * starts a check with the phone number, and Enter in the code field needs both the number and the
 * code. Empty input instead puts a prompt in activity.imei and posts message 0 to
 * activity.handler. activity.requestingCode is not changed here, so the request keeps whatever
 * mode the last button set.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.ZQKJActivity;

final class PhoneKeyListener implements View.OnKeyListener {
    final Phonevalidate activity;
    
    PhoneKeyListener(Phonevalidate activity) {
		this.activity = activity;
	}

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Non-Enter keys return false and reach the field; every Enter event, down or up, is
        // consumed.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				// Only the key down starts a request. Key up is consumed.
			} else if (v == activity.phoneEdit) {
				Phonevalidate.phoneNumber = activity.phoneEdit.getText().toString();
				if (!Phonevalidate.phoneNumber.equals("")) {

					// userEmail is set here before the request is sent, ahead of any server
					// answer.
					ZQKJActivity.userEmail = Phonevalidate.phoneNumber;
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							activity.phoneEdit.getWindowToken(), 0);

					// The static fields are written before the task starts, so they already hold
					// this input when it runs.
					new CheckPhoneTask(activity).execute();

				} else {
					activity.imei = "请输入手机号码";
					activity.handler.sendEmptyMessage(0);

				}

			} else if (v == activity.codeEdit) {
				// The phone field is read even when Enter came from the code field, so both values
				// are current for the request.
				Phonevalidate.phoneNumber = activity.phoneEdit.getText().toString();
				Phonevalidate.verifyCode = activity.codeEdit.getText().toString();
				if (!Phonevalidate.phoneNumber.equals("")) {
					if (!Phonevalidate.verifyCode.equals("")) {
						InputMethodManager imm = (InputMethodManager) activity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								activity.codeEdit.getWindowToken(), 0);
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
			handled = true;
		}
        return handled;
    }
}
