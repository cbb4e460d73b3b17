/*
 * Sends the click to LoginActivity when ZQKJActivity.loggedIn is false; otherwise it finishes the
 * activity and opens AttentionAnswerActivity with type "2".
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

final class CoherentAnswerClickListener implements View.OnClickListener {

    final AttentionCoherentActivity activity;

    CoherentAnswerClickListener(AttentionCoherentActivity attention) {
        activity = attention;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        if (!ZQKJActivity.loggedIn) {
            intent.setClass(activity, LoginActivity.class);
        } else {
            intent.putExtra("type", "2");
            intent.setClass(activity, AttentionAnswerActivity.class);
            // finish only marks the activity to close, so the startActivity below still runs from
            // it in both branches.
            activity.finish();
        }
        activity.startActivity(intent);
    }

}
