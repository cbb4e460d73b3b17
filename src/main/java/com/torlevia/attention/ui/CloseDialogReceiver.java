package com.torlevia.attention.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Broadcast receiver that pauses the music when the user leaves for the home screen
final class CloseDialogReceiver extends BroadcastReceiver {

    // Owning activity
    final AttentionMainActivity activity;

    CloseDialogReceiver(AttentionMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The home and recent-apps keys close the system dialogs; the screen goes to the
        // background, so the background music is paused until MainHandler resumes it.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && intent.getStringExtra("reason") != null)
            AttentionMainActivity.stopMusicIfPlaying();

    } // onReceive method

} // CloseDialogReceiver class
