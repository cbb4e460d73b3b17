package com.torlevia.coupon.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

/**
 * The handler for handling the verification UI in different status.
 */
final class VerificationHandler extends Handler {
    /**
     * The coupon verification activity.
     */
    final CouponVerification verification;
    
    /**
     * Constructs the object.
     * 
     * @param verification The coupon verification activity.
     */
    VerificationHandler(CouponVerification verification) {
        super();
        this.verification = verification;
    }
    
    /**
     * Updates the UI after submitting in different status.
     */
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // what 1 means verification passed and closes the screen. what 2 shows errorMessage and
        // keeps the screen open for another try. Other codes are ignored.
        switch (message.what) {
        case 1:
            // The dialog is dismissed only while it is still showing.
            if (verification.loadingDialog.isShowing()) {
                verification.loadingDialog.dismiss();
            }
            // Only couponType "coupon" gets the coupon wording. Any other value gets the
            // group-purchase wording.
            if ("coupon".equals(verification.couponType)) {
                ToastUtil.showToast(verification.getApplicationContext(), "优惠券使用验证通过！").show();
            } else {
                ToastUtil.showToast(verification.getApplicationContext(), "团购使用验证通过！").show();
            }
            verification.finish();
            break;
        case 2:
            if (verification.loadingDialog.isShowing()) {
                verification.loadingDialog.dismiss();
            }
            ToastUtil.showToast(verification.getApplicationContext(), verification.errorMessage).show();
            break;
        }
    }
}
