/*
 * Applies invite-thread results on the handler's thread: what 0 toasts inviteMessage, and what 1
 * marks the list as loaded and redraws it.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class InviteHandler extends Handler {

    private final InviteFriendsActivity activity;

    InviteHandler(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                Toast.makeText(activity.getApplicationContext(), activity.inviteMessage, Toast.LENGTH_SHORT).show();
                break;

            case 1:
                // The flag is set before notifyDataSetChanged, so it already holds when the list
                // redraws.
                activity.isFirstLoad = true;
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
