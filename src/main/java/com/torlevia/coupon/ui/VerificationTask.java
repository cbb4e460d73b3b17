package com.torlevia.coupon.ui;

import android.os.AsyncTask;

/**
 * The task for submit data to server to verify.
 */
final class VerificationTask extends AsyncTask {
    /**
     * The coupon verification activity.
     */
    final CouponVerification verification;
    
    /**
     * Constructs the object.
     * 
     * @param verification The coupon verification activity.
     */
    VerificationTask(CouponVerification verification) {
        super();
        this.verification = verification;
    }
    
    /**
     * Submits input data to server to verify.
     */
    protected final Object doInBackground(Object... params) {
        // Repeats the submit listener's empty check on the stored fields, so the server call is
        // skipped if either field is empty when the task runs.
        if (!"".equals(verification.code) && !"".equals(verification.password)) {
            verification.submitVerification();
        }
        return null;
    }
    
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
