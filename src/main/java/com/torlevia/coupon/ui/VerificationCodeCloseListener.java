package com.torlevia.coupon.ui;

import android.view.View;

/**
 * The click listener of the close button which closes the current verification code activity.
 */
final class VerificationCodeCloseListener implements View.OnClickListener {
    /**
     * The coupon verification code activity.
     */
    final CoupongetVerificationCode code;
    
    /**
     * Constructs the object.
     * 
     * @param code The coupon verification code activity.
     */
    VerificationCodeCloseListener(CoupongetVerificationCode code) {
        super();
        this.code = code;
    }
    
    /**
     * Close the current activity.
     */
    public final void onClick(View view) {
        // Only finishes the activity. A VerificationCodeTask that is still loading is not
        // cancelled here.
        code.finish();
    }
}
