package com.torlevia;

import android.view.animation.Animation;

final class SlideOutLeftListener implements Animation.AnimationListener{
	final ZQKJActivity activity;
	
	private final String text;
	
	SlideOutLeftListener(ZQKJActivity activity,String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	    // 设置文本
		activity.navigationText.setText(text);
	    // The old title has left to the left; the new one comes in from the right.
	    ZQKJActivity.slideInTitleFromRight(activity);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	    // ignore
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
	    // ignore
	}
}
