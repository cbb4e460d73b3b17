package com.torlevia.coupon.ui;

import android.os.AsyncTask;

/**
 * The task for getting the QR code data from server.
 */
final class VerificationCodeTask extends AsyncTask {
    /**
     * The coupon verification code activity.
     */
    final CoupongetVerificationCode code;
    
    /**
     * Constructs the object.
     *
     * @param code The coupon verification code activity.
     */
    VerificationCodeTask(CoupongetVerificationCode code) {
        super();
        this.code = code;
    }
    
    /**
     * Gets the parameters of QR code from server.
     */
    protected final Object doInBackground(Object... params) {
        // onPostExecute adds nothing after this call, so any UI update has to come from
        // loadVerificationCode itself.
        code.loadVerificationCode();
        return null;
    }
    
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
