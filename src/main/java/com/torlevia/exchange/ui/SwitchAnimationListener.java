package com.torlevia.exchange.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation ends, the layout chosen by isVisibleLogin is shown with rightEnter and the
 * other layout is hidden.
 */
final class SwitchAnimationListener implements Animation.AnimationListener {
	
	final ExchangeTabActivity3 activity;
	
	SwitchAnimationListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// isVisibleLogin must already hold the target state before the animation ends.
		if (activity.isVisibleLogin) {
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.scrollView.startAnimation(activity.rightEnter);
			activity.loginLayout.setVisibility(View.GONE);
		} else {
			activity.loginLayout.setVisibility(View.VISIBLE);
			activity.loginLayout.startAnimation(activity.rightEnter);
			activity.scrollView.setVisibility(View.GONE);
		}
		
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

}
