/*
 * Reacts to two message codes from the main screen on the looper of the thread that built it: code
 * 0 shows a short toast, and code 1 makes sure background music is playing.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.attention.common.SoundManager;

// Handler for main activity
final class MainHandler extends Handler {

    // Owning activity
    final AttentionMainActivity activity;

    MainHandler(AttentionMainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Handle incoming message
        switch (msg.what) {
            // Network error
            case 0:
                Toast.makeText(activity.getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38\uff01", Toast.LENGTH_SHORT).show();
                break;

            case 1: // Start playing background music
                // If a player already exists, startMusic is called only when it is not playing, so
                // a running track is not restarted; with no player yet, playTrack is called with
                // the background resource.
                if (SoundManager.player != null) {
                    if (!SoundManager.player.isPlaying())
                        SoundManager.startMusic();

                } else
                    SoundManager.playTrack(R.raw.backgroud);

                break;

            default:
                break;
        } // switch

    } // handleMessage method

} // MainHandler class
