package com.torlevia;

import android.view.animation.Animation;

/**
 * When the fade ends, the new text is set and alpha goes back to 1 so it shows.
 */
final class TextFadeInListener implements Animation.AnimationListener {
    final ZQKJActivity activity;
    private final String text;

    TextFadeInListener(ZQKJActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.navigationText.setText(text);
        activity.textSetAlphaTo1();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
