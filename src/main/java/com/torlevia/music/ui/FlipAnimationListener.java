/*
 * Chains the two halves of the lyric frame flip. When the first rotation, from 0 to 90 degrees,
 * ends, it posts a FlipRunnable on lrcFrame with the same pivot, so the second half turns about
 * the same center.
 */
package com.torlevia.music.ui;

import android.view.animation.Animation;

final class FlipAnimationListener
  implements Animation.AnimationListener
{
	final MusicPlayerActivity activity;
  private final float pivotX;
  private final float pivotY;
  
  FlipAnimationListener(MusicPlayerActivity paramMusicPlayerActivity, float paramFloat1, float paramFloat2)
  {
    this.activity = paramMusicPlayerActivity;
    this.pivotX = paramFloat1;
    this.pivotY = paramFloat2;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    // Posting queues the second half on the UI thread to run after this callback returns, rather
    // than starting it from inside the ending animation.
    this.activity.lrcFrame.post(new FlipRunnable(this,this.pivotX, this.pivotY));
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
