/*
 * Shows the value UserInfoFetcher fetched: message what 0 puts the activity's userName text into
 * moneyView, and any other code is ignored.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

final class ScoreHandler extends Handler {

    final AttentionCoherentActivity activity;

    ScoreHandler(AttentionCoherentActivity attention) {
        this.activity = attention;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0: // get user score succ
            activity.moneyView.setText(activity.userName);
            break;
        }

    }

}
