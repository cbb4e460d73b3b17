/*
 * Reacts to a successful SMS check. Any message first calls broadcastValidated. Then, when a
 * context was supplied, it builds a toast, stores it on the receiver, cancels the receiver and
 * calls startZqActivity.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SmsVerifyHandler extends Handler {
    final SmsRecevier receiver;
    private final Context context;

    SmsVerifyHandler(SmsRecevier receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.what is never read, so every message is handled the same way.
        receiver.broadcastValidated();

        if (context != null) {
            // Duration 1 equals Toast.LENGTH_LONG.
            receiver.toast = Toast.makeText(context, "\u5e10\u6237\u9a8c\u8bc1\u6210\u529f\uff01\u62c7\u6307\u4f20\u60c5\u3001\u70b9\u89c6\u6210\u91d1\u3001\u5e38\u6765\u70b9\u70b9\u3001\u60e0\u805a\u8d22\u5bcc\uff01\u5173\u6ce8G\u5c42\u751f\u6d3b\u3001\u638c\u63e1\u65f6\u4ee3\u4fe1\u606f\u3001\u5206\u4eab\u60a8\u7684\u667a\u6167\u3001\u521b\u9020\u60a8\u7684\u8d22\u5bcc\uff0c\u5c3d\u5728\u3010G\u5a92\u3011\uff01", 1);
            receiver.cancel();
            receiver.startZqActivity();
        }
    }
}
