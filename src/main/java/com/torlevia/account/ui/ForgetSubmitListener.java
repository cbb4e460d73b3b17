/*
 * Reads phone, code and both password fields. It requires all four to be non-empty and the two
 * passwords to match, then shows a loading dialog and runs ResetPasswordTask in submit mode.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.ToastUtil;

final class ForgetSubmitListener implements View.OnClickListener {

    private final ForgetpasswordActivity activity;

    ForgetSubmitListener(ForgetpasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneEdit.getText().toString();
        activity.verifyCode = activity.verifyEdit.getText().toString();
        activity.password = activity.newPasswordEdit.getText().toString();
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
        // Unlike the send-code step, the phone length is not checked here.
        if(!"".equals(activity.phone) 
                && !"".equals(activity.verifyCode)
                && !"".equals(activity.password)
                && !"".equals(activity.confirmPassword)) {
            // The comparison is exact and case-sensitive, so "abc" and "abc " count as different.
            if(activity.confirmPassword.equals(activity.password)) {
                // The dialog is kept on the activity so that ResetPasswordTask.onPostExecute can
                // dismiss it when the request ends.
                activity.progressDialog = new LoadingDialog(activity, "正在提交");
                activity.progressDialog.show();
                // false selects the submit branch, where a status of "1" closes the screen.
                activity.isVerifyStep = false;
                new ResetPasswordTask(activity).execute();
            } else {
                ToastUtil.showToast(activity.getApplicationContext(), "请保持密码一致").show();
            }
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "请将信息填写完整").show();
        }
    }
}
