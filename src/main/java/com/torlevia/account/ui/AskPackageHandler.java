/*
 * Turns result messages for the install-package request into toasts on the thread of the looper
 * this handler is bound to.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class AskPackageHandler extends Handler {

    private final AskForMypackageActivity activity;

    AskPackageHandler(AskForMypackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            // what 1 means success: a fixed success toast, then the request screen closes.
            case 1:
                ToastUtil.showToast(activity.getApplicationContext(), "申请安装包成功！").show();
                activity.finish();
                break;
            // what 0 shows activity.errorMsg, so the sender must set it before posting; the screen
            // stays open for another try.
            case 0:
                ToastUtil.showToast(activity.getApplicationContext(), activity.errorMsg).show();
                break;
        }
    }
}
