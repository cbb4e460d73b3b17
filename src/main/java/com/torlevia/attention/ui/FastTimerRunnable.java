/*
 * Self-rescheduling tick that posts itself again on uiUpdateHandler every 200 ms and sends a
 * message with what=2 on each run, until it is removed from the handler.
 */
package com.torlevia.attention.ui;

import android.os.Message;

final class FastTimerRunnable implements Runnable {
   final AttentionAnswerActivity activity;
   FastTimerRunnable(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      activity.uiUpdateHandler.postDelayed(this, 200L);
      Message m = activity.uiUpdateHandler.obtainMessage(2);
      activity.uiUpdateHandler.sendMessage(m);
   }
}
