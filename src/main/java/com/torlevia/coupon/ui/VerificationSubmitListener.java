package com.torlevia.coupon.ui;

import android.view.View;

import com.torlevia.custom.LoadingDialog;
import com.torlevia.util.ToastUtil;

/**
 * The click listener of the submit button which gets the input data and submits it to the server to verify.
 */
final class VerificationSubmitListener implements View.OnClickListener {
    /**
     * The coupon verification activity.
     */
    final CouponVerification verification;

    /**
     * Constructs the object.
     * 
     * @param verification The coupon verification activity.
     */
    VerificationSubmitListener(CouponVerification verification) {
        super();
        this.verification = verification;
    }
    
    /**
     * Gets the input data and submits to server to verify.
     */
    public final void onClick(View view) {
        // The input is copied into the activity's fields first, because VerificationTask reads
        // code and password from there on its background thread.
        verification.code = verification.codeInput.getText().toString();
        verification.password = verification.passwordInput.getText().toString();
        verification.expense = verification.accountInput.getText().toString();
        // Code and password are required, but the expense amount may be empty. If either is
        // missing, nothing is submitted and no dialog is shown.
        if ("".equals(verification.code) || "".equals(verification.password)) {
            ToastUtil.showToast(verification.getApplicationContext(), "请输入完整信息！").show();
        } else {
            verification.loadingDialog = new LoadingDialog(verification, "正在提交");
            verification.loadingDialog.show();
            verification.submitTask = new VerificationTask(verification);
            verification.submitTask.execute();
        }
    }
}
