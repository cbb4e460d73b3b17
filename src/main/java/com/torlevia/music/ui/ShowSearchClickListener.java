/*
 * Swaps the main content for the list content on a click and sets mainShown; INVISIBLE keeps the
 * hidden view's layout space.
 */
package com.torlevia.music.ui;

import android.view.View;

final class ShowSearchClickListener implements View.OnClickListener {
    final MusicMainActivity activity;

    ShowSearchClickListener(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mainContent.setVisibility(View.INVISIBLE);
        activity.listContent.setVisibility(View.VISIBLE);
        activity.mainShown = true;
    }
}
