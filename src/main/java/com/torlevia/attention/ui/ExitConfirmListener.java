/*
 * Confirm handler for leaving the answer screen. It closes the dialog, pauses sounds when
 * remainingSeconds is strictly between 0 and 5, stops the countdown and the music, and then
 * finishes the activity.
 */
package com.torlevia.attention.ui;

import android.content.DialogInterface;

import com.torlevia.attention.common.SoundManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
   final AttentionAnswerActivity activity;
   ExitConfirmListener(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      if(activity.remainingSeconds < 5 && activity.remainingSeconds > 0) {
         SoundManager.pauseSounds();
      }

      activity.stopCountdown();
      SoundManager.stopMusic();
      activity.finish();
   }
}
