/*
 * Turns withdrawal results into toasts. On success it also posts what 1 to
 * LogoutActivity.refreshHandler before closing the screen.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class GetmoneyHandler extends Handler {

    private final AskforGetmoneyActivity activity;

    GetmoneyHandler(AskforGetmoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 1:
                ToastUtil.showToast(activity.getApplicationContext(), "申请取现成功").show();
                // Posted before finish, so the account screen's handler receives the refresh even
                // though this screen is closing.
                LogoutActivity.refreshHandler.sendEmptyMessage(1);
                activity.finish();
                break;

           // what 0 shows tip, which the sender sets first; the screen stays open.
           case 0:
               ToastUtil.showToast(activity.getApplicationContext(), activity.tip).show();
               break;
        }
    }
}
