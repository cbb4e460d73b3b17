/*
 * Opens the player screen on a click with a plain intent that carries no extras and changes no
 * playback state.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.view.View;

final class OpenPlayerClickListener implements View.OnClickListener {
    final MusicMainActivity activity;

    OpenPlayerClickListener(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MusicPlayerActivity.class);
        activity.startActivity(intent);
    }
}
