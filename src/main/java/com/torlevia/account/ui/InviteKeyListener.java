/*
 * Treats Enter in the invite field as a send. It hides the keyboard and starts the invite thread
 * with false.
 */
package com.torlevia.account.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InviteKeyListener implements View.OnKeyListener {

    private final InviteFriendsActivity activity;

    InviteKeyListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm =  (InputMethodManager) v.getContext().getSystemService(activity.INPUT_METHOD_SERVICE);
            if(imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // Enter delivers both a down and an up event. Acting only on ACTION_DOWN starts one
            // thread per press, while returning true for both stops the view handling Enter
            // itself.
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                InviteFriendsActivity.startInviteThread(activity, false);
            }
            return true;
        }
        // Every other key is left to the view's default handling.
        return false;
    }
}
