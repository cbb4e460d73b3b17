package com.torlevia.coupon.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The handler for displaying the verification code in different status.
 */
final class VerificationCodeHandler extends Handler {
    /**
     * The coupon verification code activity.
     */
    final CoupongetVerificationCode code;
    
    /**
     * Constructs the object.
     *
     * @param code The coupon verification code activity.
     */
    VerificationCodeHandler(CoupongetVerificationCode code) {
        super();
        this.code = code;
    }
    
    /**
     * Updates the UI after getting the QR code data from server.
     */
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // what 0 shows the loaded code as text and draws it as a QR image. what 1 shows a retry
        // hint and leaves the image unchanged.
        switch (message.what) {
        case 0:
            code.codeText.setText(code.code);
            CoupongetVerificationCode.generateQrCode(code, code.code, code.qrImage);
            break;
        case 1:
            code.codeText.setText("获取不到消费码，请重试！");
            break;
        }
    }
}
