/*
 * On click, finishes the detail image activity and sets the static
 * AttentionAnswerActivity.timeoutBroadcastEnabled to false, which stays false after this activity
 * closes.
 */
package com.torlevia.attention.ui;

import android.view.View;

final class DetailCloseClickListener implements View.OnClickListener {

    final AttentionDetailImagew activity;

    DetailCloseClickListener(AttentionDetailImagew attention) {
        this.activity = attention;
    }

    public final void onClick(View v) {
        activity.finish();
        AttentionAnswerActivity.timeoutBroadcastEnabled = false;
    }

}
