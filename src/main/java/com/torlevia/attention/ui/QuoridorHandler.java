package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

// Handler shows the user score
final class QuoridorHandler extends Handler {

    // Owning activity
    final AttentionQuoridorActivity activity;

    QuoridorHandler(AttentionQuoridorActivity quoridorActivity) {
        super();
        activity = quoridorActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Handle incoming message
        switch (msg.what) {
            // Posted by UserInfoRunnable from its worker thread. The text is set here because this
            // handler runs on the thread that created it.
            case 0: // Set user score text
                activity.smoneyText.setText(activity.accountName);
                break;

            default:
                break;
        } // switch

    } // handleMessage method

} // QuoridorHandler class
