/*
 * Plays the second half of the lyric frame flip, turning lrcFrame from -90 back to 0 degrees about
 * the pivot handed over by FlipAnimationListener.
 */
package com.torlevia.music.ui;

import android.view.animation.DecelerateInterpolator;

import com.torlevia.music.util.Rotate3dAnimation;

final class FlipRunnable
  implements Runnable
{
  final FlipAnimationListener flipListener;
  private final float pivotX;
  private final float pivotY;
  
  FlipRunnable(FlipAnimationListener paramFlipAnimationListener, float paramFloat1, float paramFloat2)
  {
    this.flipListener = paramFlipAnimationListener;
    this.pivotX = paramFloat1;
    this.pivotY = paramFloat2;
  }

  public final void run()
  {
    // Starting at -90 continues from the edge-on pose where the first half stopped at 90, so the
    // frame seems to complete one turn.
    Rotate3dAnimation localRotate3dAnimation = new Rotate3dAnimation(-90.0F, 0.0F, this.pivotX, this.pivotY, false);
    localRotate3dAnimation.setDuration(500L);
    // Decelerating mirrors the accelerating first half, so the two 500 ms halves make a 1 s flip
    // that is slowest at both ends.
    localRotate3dAnimation.setInterpolator(new DecelerateInterpolator());
    this.flipListener.activity.lrcFrame.startAnimation(localRotate3dAnimation);
  }
}
