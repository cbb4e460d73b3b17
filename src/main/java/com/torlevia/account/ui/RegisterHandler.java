/*
 * Applies registration updates on the handler's thread. Message 1 shows errorMessage through
 * RegisterActivity.showToast and keeps the returned toast on the activity; message 2 fills the
 * verify code field from the static verifyCode.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

final class RegisterHandler extends Handler {

    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.toast = RegisterActivity.showToast(activity.toast, activity, activity.errorMessage);
                break;
            case 2:
                activity.verifyCodeInput.setText(RegisterActivity.verifyCode);
                break;
            default:
                break;
        }
    }
}
