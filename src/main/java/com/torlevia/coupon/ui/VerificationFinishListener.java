package com.torlevia.coupon.ui;

import android.view.View;

/**
 * The click listener of the close button which finishes the current activity.
 */
final class VerificationFinishListener implements View.OnClickListener {
    /**
     * The coupon verification activity.
     */
    final CouponVerification verification;
    
    /**
     * Constructs the object.
     * 
     * @param verification The coupon verification activity.
     */
    VerificationFinishListener(CouponVerification verification) {
        super();
        this.verification = verification;
    }
    
    /**
     * Close the current activity.
     */
    public final void onClick(View view) {
        // Only finishes the activity. A VerificationTask that has already started is not cancelled
        // here.
        verification.finish();
    }
}
