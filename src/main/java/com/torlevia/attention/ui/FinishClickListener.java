package com.torlevia.attention.ui;

import android.view.View;

// "Go back" button
final class FinishClickListener implements View.OnClickListener {

    // Owning activity
    final AttentionQuoridorActivity activity;

    FinishClickListener(AttentionQuoridorActivity quoridorActivity) {
        activity = quoridorActivity;
    }

    @Override
    public final void onClick(View v) {
        // Destroy AttentionQuoridorActivity
        activity.finish();
    } // onClick method

} // FinishClickListener class
