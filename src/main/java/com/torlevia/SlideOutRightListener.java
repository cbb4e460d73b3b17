package com.torlevia;

import android.view.animation.Animation;

/**
 * When the old title has slid out to the right, the new text is set and slides in from the left.
 */
final class SlideOutRightListener implements Animation.AnimationListener {
    final ZQKJActivity activity;
    private final String text;

    SlideOutRightListener(ZQKJActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.navigationText.setText(text);
        ZQKJActivity.slideInTitleFromLeft(activity);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
