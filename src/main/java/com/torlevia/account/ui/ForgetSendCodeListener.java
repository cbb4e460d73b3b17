/*
 * Handles the request-code tap on the password-recovery screen. It checks the phone number, hides
 * the keyboard, then runs ResetPasswordTask in verify mode.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

final class ForgetSendCodeListener implements View.OnClickListener {

    private final ForgetpasswordActivity activity;

    ForgetSendCodeListener(ForgetpasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneEdit.getText().toString();
        // The length must be exactly 11 characters; digits are not checked, so any 11-character
        // text passes.
        if(!"".equals(activity.phone) && activity.phone.length() == 11) {

            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.phoneEdit.getWindowToken(), 0);

            // true makes ResetPasswordTask show the reply's error text without checking its
            // status; no loading dialog is created on this path.
            activity.isVerifyStep = true;
            new ResetPasswordTask(activity).execute();
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "请输入完整的手机号码").show();
        }
    }
}
