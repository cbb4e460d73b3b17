/*
 * Routes clicks on the invite screen. Back closes it, and select-all toggles the selection through
 * InviteFriendsActivity. The two send buttons both start the invite thread: the single-send one
 * passes true and is gated on the daily count, and the multi-send one passes false.
 */
package com.torlevia.account.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

final class InviteClickListener implements View.OnClickListener {

    private final InviteFriendsActivity activity;

    InviteClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.invitefrends_goback:
                activity.finish();
                break;
            case R.id.invitefrends_sendphone:
                // Sending is allowed while checkedCount is at most maxCount, so equal counts still
                // pass; otherwise the label is pinned to a full quota.
                if(activity.checkedCount <= activity.maxCount) {
                    InviteFriendsActivity.startInviteThread(activity, true);
                } else {
                    activity.countView.setText("今天已邀请好友名额为30还可以邀请0个");
                    ToastUtil.showToast(activity.getApplicationContext(), "今天已邀请好友名额已满，明天再邀请吧").show();
                }
                break;
            case R.id.invitefrends_all:
                InviteFriendsActivity.toggleSelectAll(activity);
                break;
            case R.id.invitefrends_sendphones:
                // This path starts the thread without the count check above.
                InviteFriendsActivity.startInviteThread(activity, false);
                break;
        }
    }
}
