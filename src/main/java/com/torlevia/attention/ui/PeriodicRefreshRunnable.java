/*
 * One-second countdown loop: each run calls onCountdownTick and posts itself again on uiHandler
 * after 1000 ms while timerRunning stays true.
 */
package com.torlevia.attention.ui;

final class PeriodicRefreshRunnable implements Runnable {
   final AttentionAnswerActivity activity;
   PeriodicRefreshRunnable(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      activity.onCountdownTick();
      if(activity.timerRunning) {
         activity.uiHandler.postDelayed(this, 1000L);
      }

   }
}
