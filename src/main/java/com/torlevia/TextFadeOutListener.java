package com.torlevia;

import android.view.animation.Animation;

final class TextFadeOutListener implements Animation.AnimationListener{
	final ZQKJActivity activity;
	
	private final String text;
	
	TextFadeOutListener(ZQKJActivity activity,String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	    // 设置文本
		activity.navigationText.setText(text);
	    // The text is set when the fade ends, then textSetAlphaTo0 runs.
	    activity.textSetAlphaTo0();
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
