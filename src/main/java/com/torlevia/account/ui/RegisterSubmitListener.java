/*
 * Validates the registration form on submit and either starts a RegisterTask or reports the first
 * problem found. The field values are copied into the activity, two of them into static fields
 * that other classes read. The checks run in a fixed order, so only the first failing one sets
 * errorMessage. Each failure path ends by posting message 1 to messageHandler, which toasts that
 * message.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.config.AppConfig;

final class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.userName = activity.userNameInput.getText().toString();
        RegisterActivity.phoneNumber = activity.phoneInput.getText().toString();
        activity.password = activity.passwordInput.getText().toString();
        activity.passwordAgain = activity.passwordAgainInput.getText().toString();
        activity.email = activity.emailInput.getText().toString();
        RegisterActivity.verifyCode = activity.verifyCodeInput.getText().toString();
        activity.channelSn = AppConfig.channelCode;

        if ("".equals(activity.userName)) {
            activity.errorMessage = "\u8bf7\u8f93\u5165\u7528\u6237\u540d\uff01";
        } else if ("".equals(activity.password)) {
            activity.errorMessage = "\u8bf7\u8f93\u5165\u5bc6\u7801\uff01";
        } else if ("".equals(activity.passwordAgain)) {
            activity.errorMessage = "\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801\uff01";
        } else if (!activity.passwordAgain.equals(activity.password)) {
            activity.errorMessage = "\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01";
        } else if ("".equals(RegisterActivity.phoneNumber)) {
            activity.errorMessage = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801\uff01";
        } else if ("".equals(RegisterActivity.verifyCode)) {
            activity.errorMessage = "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01";
        } else if (!"".equals(activity.imei)) {
            activity.hideKeyboard();
            activity.isGettingVerifyCode = false;
            (new RegisterTask(activity)).execute(new Void[0]);
            // Returning here skips the error toast posted below.
            return;
        } else {
            activity.errorMessage = "\u65e0\u6cd5\u83b7\u53d6\u624b\u673aIMEI\u7801\uff01\u8bf7\u6253\u5f00G\u5a92\u8bfb\u53d6\u624b\u673aIMEI\u7801\u7684\u6743\u9650\u3002";
        }
        RegisterActivity.messageHandler.sendEmptyMessage(1);
    }
}
