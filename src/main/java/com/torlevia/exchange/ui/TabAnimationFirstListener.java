/*
 * Chained after the title-out animation. When that animation ends, it sets the title text to the
 * new label and starts the slide-in from the left.
 */
package com.torlevia.exchange.ui;

import android.view.animation.Animation;

// TAB动画监听
final class TabAnimationFirstListener implements Animation.AnimationListener {
	final ExchangeTabActivity activity;
	/**
	 * The short tab label passed when the animation began.
	 */
	private final String text;
	
	TabAnimationFirstListener(ExchangeTabActivity tabActivity, String t) {
		activity = tabActivity;
		text = t;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.animTextView.setText(text);
		ExchangeTabActivity.animateTitleInFromLeft(activity);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
