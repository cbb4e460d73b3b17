/*
 * Touch listener tied to a FlingGalleryView that returns true for every event, so each touch it
 * receives counts as handled.
 */
package com.torlevia.music.util;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer
    implements android.view.View.OnTouchListener {

    final FlingGalleryView gallery;

    TouchConsumer(FlingGalleryView flinggalleryview) {
        this.gallery = flinggalleryview;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
