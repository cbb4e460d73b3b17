package com.torlevia.attention.ui;

import com.torlevia.attention.common.SoundManager;

// Initializes the sound manager
final class MusicRunnable implements Runnable {

    // Owning activity
    final AttentionMainActivity activity;

    MusicRunnable(AttentionMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // Runs on whatever thread it is posted to, with the activity's stored context.
        SoundManager.init(activity.context);
    } // run method

} // MusicRunnable class
