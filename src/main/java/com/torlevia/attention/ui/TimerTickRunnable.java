/*
 * Repeating tick that posts itself again on uiUpdateHandler every spinDelay milliseconds and sends
 * a message with what=1 on each run, until it is removed. spinDelay is read again on every run.
 */
package com.torlevia.attention.ui;

import android.os.Message;

final class TimerTickRunnable implements Runnable {
   final AttentionAnswerActivity activity;
   TimerTickRunnable(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      activity.uiUpdateHandler.postDelayed(this, activity.spinDelay);
      Message m = activity.uiUpdateHandler.obtainMessage(1);
      activity.uiUpdateHandler.sendMessage(m);
   }
}
