/*
 * Animation listener that sets ernieLayout to GONE when the animation ends, so the layout no
 * longer takes up space afterwards; the start and repeat callbacks do nothing.
 */
package com.torlevia.attention.ui;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
   final AttentionAnswerActivity activity;
   HideAnimationListener(AttentionAnswerActivity activity) {
      this.activity = activity;
   }

   public final void onAnimationStart(Animation animation) {}

   public final void onAnimationEnd(Animation animation) {
      activity.ernieLayout.setVisibility(View.GONE);
   }

   public final void onAnimationRepeat(Animation animation) {}
}
