/*
 * When the sliding drawer closes, collapses drawerContent to zero height by editing its layout
 * parameters and setting them back, which makes it lay out again; DrawerOpenListener2 restores the
 * height.
 */
package com.torlevia;

import android.view.ViewGroup;
import android.widget.SlidingDrawer;

final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final ZQKJActivity activity;

    DrawerCloseListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed() {
        ViewGroup.LayoutParams layoutParams = activity.drawerContent.getLayoutParams();
        layoutParams.height = 0;
        activity.drawerContent.setLayoutParams(layoutParams);
    }
}
