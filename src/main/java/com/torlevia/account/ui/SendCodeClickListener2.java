/*
 * Requests an SMS verify code. The phone number is stored in the static field, and only an
 * 11-character value hides the keyboard and starts a RegisterTask in code mode.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

final class SendCodeClickListener2 implements View.OnClickListener {
    final RegisterActivity activity;

    SendCodeClickListener2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterActivity.phoneNumber = activity.phoneInput.getText().toString();
        // The length test already excludes empty input; for example, a 10-digit entry shows a
        // toast and sends nothing.
        if (!"".equals(RegisterActivity.phoneNumber) && RegisterActivity.phoneNumber.length() == 11) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.phoneInput.getWindowToken(), 0);
            // This must be set before execute, so that RegisterTask's onPostExecute treats the
            // result as a code request.
            activity.isGettingVerifyCode = true;
            (new RegisterTask(activity)).execute(new Void[0]);
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "请输入完整的手机号码").show();
        }
    }
}
