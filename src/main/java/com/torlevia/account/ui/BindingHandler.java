/*
 * Shows binding outcomes as toasts on the handler's looper thread; neither case closes the screen.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class BindingHandler extends Handler {

    private final BindingAccountActivity activity;

    BindingHandler(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            // what 1 is a fixed success message.
            case 1:
                ToastUtil.showToast(activity.getApplicationContext(), "绑定成功").show();
                break;

            // what 0 shows bindError, which BindingClickListener or an auth listener sets just
            // before posting.
            case 0:
                ToastUtil.showToast(activity.getApplicationContext(), activity.bindError).show();
                break;
        }
    }
}
