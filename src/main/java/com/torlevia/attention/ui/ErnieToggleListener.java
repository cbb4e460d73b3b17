/*
 * Start/stop button handler that switches on spinEnabled. When it is true, the handler sets the
 * stop style and plays sounds 9 and 10. It then schedules countdownTask after spinDelay and clears
 * both flags. Otherwise it pauses sounds, plays sounds 9 and 11, sets both flags and stores a
 * random value from 0 to 7 in unusedCounter2.
 */
package com.torlevia.attention.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.attention.common.SoundManager;

final class ErnieToggleListener implements View.OnClickListener {
   final AttentionAnswerActivity activity;
   ErnieToggleListener(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      if(activity.spinEnabled) {
         activity.startButton.setBackgroundResource(R.drawable.attention_ernie_stop_style);
         activity.ernieRows[0].setPressed(false);
         SoundManager.playSound(9, 0);
         SoundManager.playSound(10, -1);    
         activity.uiUpdateHandler.postDelayed(activity.countdownTask, activity.spinDelay);
         activity.spinEnabled = false;
         activity.spinRunning = false;
      } else {
         SoundManager.pauseSounds();
         // setClickable(false) makes the button ignore further taps, and this listener never makes
         // it clickable again.
         activity.startButton.setClickable(false);
         activity.startButton.setBackgroundResource(R.drawable.attention_ernie_stop_select);
         SoundManager.playSound(9, 0);
         SoundManager.playSound(11, 0);
         activity.spinEnabled = true;
         activity.spinRunning = true;
         activity.unusedCounter2 = (int) (8 * Math.random());
      }
   }

   
}
