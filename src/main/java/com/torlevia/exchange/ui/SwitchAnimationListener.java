package com.torlevia.exchange.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation ends, the layout chosen by showAccount is shown with showAnimation and the
 * other layout is hidden.
 */
final class SwitchAnimationListener implements Animation.AnimationListener {
	
	final ExchangeTabActivity3 activity;
	
	SwitchAnimationListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// showAccount must already hold the target state before the animation ends.
		if (activity.showAccount) {
			activity.accountLayout.setVisibility(View.VISIBLE);
			activity.accountLayout.startAnimation(activity.showAnimation);
			activity.loginLayout.setVisibility(View.GONE);
		} else {
			activity.loginLayout.setVisibility(View.VISIBLE);
			activity.loginLayout.startAnimation(activity.showAnimation);
			activity.accountLayout.setVisibility(View.GONE);
		}
		
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

}
