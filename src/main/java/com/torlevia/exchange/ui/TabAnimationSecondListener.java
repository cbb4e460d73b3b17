/*
 * Chained after the title-out animation. When that animation ends, it sets the stored label text
 * and starts the slide-in from the right.
 */
package com.torlevia.exchange.ui;

import android.view.animation.Animation;

final class TabAnimationSecondListener implements Animation.AnimationListener {
	final ExchangeTabActivity activity;
	private final String text;
	
	TabAnimationSecondListener(ExchangeTabActivity a, String t) {
		activity = a;
		text = t;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.animTextView.setText(text);
		ExchangeTabActivity.animateTitleInFromRight(activity);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
