package com.torlevia.attention.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Broadcast receiver to stop music
final class StopMusicReceiver extends BroadcastReceiver {

    // Owning activity
    final AttentionMainActivity activity;

    StopMusicReceiver(AttentionMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Stop background music
        if (intent.getAction().equals("com.torlevia.attention.ui.stopmusic"))
            AttentionMainActivity.stopMusicIfPlaying();

    } // onReceive method

} // StopMusicReceiver class
