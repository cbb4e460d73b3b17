/*
 * TimerTask that calls the receiver's cancel when it fires, running on the Timer's thread.
 */
package com.torlevia.account.ui;

import java.util.TimerTask;

final class SmsTimerTask extends TimerTask {
    final SmsRecevier receiver;

    SmsTimerTask(SmsRecevier receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.cancel();
    }
}
