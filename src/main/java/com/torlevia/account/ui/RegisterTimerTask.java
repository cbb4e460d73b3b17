/*
 * TimerTask that calls RegisterActivity.refresh each time it fires, on the Timer's thread rather
 * than the UI thread.
 */
package com.torlevia.account.ui;

import java.util.TimerTask;

final class RegisterTimerTask extends TimerTask {
    final RegisterActivity activity;

    RegisterTimerTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refresh();
    }
}
