package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

//Process message for drawing lottery
final class ErnieHandler extends Handler {

    /**
     * Lets the activity be collected while messages are still queued. Messages arriving after that
     * are dropped.
     */
    private WeakReference activityRef; // Weak reference to the activity so the handler does not keep it alive.

    /**
     * Holds the activity through a weak reference.
     *
     * @param ernieActivity The lottery activity
     */
    public ErnieHandler(AttentionErnieActivity ernieActivity) {
        activityRef = new WeakReference(ernieActivity);
    } // ErnieHandler method

    @Override
    public final void handleMessage(Message msg) {

        // Process incoming messages here
        if (activityRef.get() != null) {
            // Keep track of the activity in a new local variable, called "activity"
            AttentionErnieActivity activity = (AttentionErnieActivity) activityRef.get();

            // Message code
            switch (msg.what) {
                // continue to next item in list
                case 1:
                    // isDebugging is true only while the advance messages keep arriving. Showing
                    // the result or starting a new spin clears it.
                    activity.advance();
                    AttentionErnieActivity.isDebugging = true;
                    break;

                // display result
                case 2:
                    activity.showResult();
                    AttentionErnieActivity.isDebugging = false;
                    break;

                // start the spin
                case 3:
                    // Message 3 starts the spin, 1 steps to the next frame and 2 ends on the
                    // result. The senders must use these codes.
                    activity.startSpin();
                    AttentionErnieActivity.isDebugging = false;
                    break;

                default:
                    break;

            } // switch

        } // if(activity != null)

    } // handleMessage method

} // ErnieHandler class
