/*
 * Handles a click on the introduction screen by opening the main screen and then finishing the
 * introduction activity, so pressing back from the main screen does not return to the
 * introduction.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;

final class IntroduceClickListener implements View.OnClickListener {

    // Owning activity
    final AttentionIntroduceActivity activity;

    IntroduceClickListener(AttentionIntroduceActivity introduceActivity) {
        activity = introduceActivity;
    }

    // Open the main activity
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AttentionMainActivity.class);
        activity.startActivity(intent);

        // Destroy AttentionIntroduceActivity
        activity.finish();

    } // onClick method

} // IntroduceClickListener class
