/*
 * Shows a toast for each message and sets searchText from its code. Code 0 uses ownerPhone, 1 the
 * activity's message, 2 a prompt to choose friends, and 3 a notice that there are no friends yet
 * to invite. Any other code leaves searchText unchanged and shows it again.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class FriendslistMessageHandler extends Handler {

    final FriendslistActivity activity;

    FriendslistMessageHandler(FriendslistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) { 
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            activity.searchText = activity.ownerPhone;
            break;
        case 1:
            activity.searchText = activity.message;
            break;
        case 2:
            activity.searchText = "请选择您的好友！";
            break;
        case 3:
            activity.searchText = "您还没有好友！赶紧去邀请吧。";
            break;
        }
        ToastUtil.showToast(activity.getApplicationContext(),
                activity.searchText).show();
    }

}
