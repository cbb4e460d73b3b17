package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

// Click handler for Quoridor activity
final class QuoridorClickListener implements View.OnClickListener {

    // Owning activity
    final AttentionQuoridorActivity activity;

    QuoridorClickListener(AttentionQuoridorActivity quoridorActivity) {
        activity = quoridorActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // When logged out, the login screen opens and this activity stays open.
        if (!ZQKJActivity.loggedIn) { // User hasn't logged in yet
            intent.setClass(activity, LoginActivity.class);

        } else { // User has logged in
            // pendingMessage is used as the extra key.
            intent.putExtra(activity.pendingMessage, "\u751f\u6d3b\u5e38\u8bc6");
            intent.setClass(activity, AttentionClassify.class);

            // Destroy AttentionQuoridorActivity
            activity.finish();

        } // if(...login status)

        activity.startActivity(intent);
    } // onClick method

} // QuoridorClickListener class
