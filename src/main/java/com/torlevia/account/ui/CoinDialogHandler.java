/*
 * Handles messages posted by CoinExchangeTask. Message 0 toasts the dialog's pendingMessage, and
 * message 1 sends message 1 to LogoutActivity's refreshHandler and then closes the dialog.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class CoinDialogHandler extends Handler {

    final ScoreToCoinDialog dialog;

    CoinDialogHandler(ScoreToCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtil.showToast(dialog.getApplicationContext(), dialog.pendingMessage).show();
                break;
            case 1:
                LogoutActivity.refreshHandler.sendEmptyMessage(1);
                dialog.finish();
                break;
            default:
                break;
        }
    }
}
