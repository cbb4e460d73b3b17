/*
 * Starts the stored animation on the activity's cursor view each time the watched animation ends;
 * passing the same animation makes it play again after each run.
 */
package com.torlevia.zqinfo.ui;

import android.view.animation.Animation;

final class AnimationRepeatListener implements Animation.AnimationListener {
	final InfoTabActivity0 activity;

	/**
	 * Final, so the follow-up animation stays the same for this listener's lifetime.
	 */
	private final Animation loopAnimation;

	AnimationRepeatListener(final InfoTabActivity0 activity,
			final Animation animation) {
		this.activity = activity;
		this.loopAnimation = animation;
	}

	public void onAnimationEnd(final Animation animation) {
		this.activity.cursorView.startAnimation(this.loopAnimation);
	}

	public void onAnimationRepeat(final Animation animation) {
	}

	public void onAnimationStart(final Animation animation) {
	}
}
