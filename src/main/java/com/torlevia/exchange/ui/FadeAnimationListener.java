/*
 * Pairs two animations across ExchangeTabActivity3's login layout and scroll view. When the
 * animation this listener is attached to starts, the stored animation is started on the other
 * panel; when it ends, one panel is hidden.
 */
package com.torlevia.exchange.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {
	
	final ExchangeTabActivity3 activity;
	private final AlphaAnimation animation;
	
	FadeAnimationListener(ExchangeTabActivity3 activity, AlphaAnimation animation) {
		this.activity = activity;
		this.animation = animation;
	}
	
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// isVisibleLogin picks the panel to hide: true hides loginLayout, false hides scrollView.
		if (activity.isVisibleLogin) {
			activity.loginLayout.setVisibility(View.GONE);
		} else {
			activity.scrollView.setVisibility(View.GONE);
		}
		
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		// The stored animation, not the one passed in, is applied to the other panel, so both
		// panels start animating together.
		if (activity.isVisibleLogin) {
			activity.scrollView.startAnimation(this.animation);
		} else {
			activity.loginLayout.startAnimation(this.animation);
		}
		
	}

}
