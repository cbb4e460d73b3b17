/*
 * Touch handler that closes the navigation popup when a touch starts. Returning false lets the
 * touched view still handle the event.
 */
package com.torlevia;

import android.view.MotionEvent;
import android.view.View;

final class ZqTouchListener implements View.OnTouchListener {
    final ZQKJActivity activity;

    ZqTouchListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.dismissPopup();
        }
        return false;
    }
}
