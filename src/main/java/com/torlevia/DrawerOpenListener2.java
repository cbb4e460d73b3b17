/*
 * When the sliding drawer opens, lets drawerContent size to its content again, undoing
 * DrawerCloseListener's zero height. It then sets pushType to "1" and starts a freshly built
 * NewsLoadTask, so every opening starts a new load.
 */
package com.torlevia;

import android.view.ViewGroup;
import android.widget.SlidingDrawer;

final class DrawerOpenListener2 implements SlidingDrawer.OnDrawerOpenListener {
    final ZQKJActivity activity;

    DrawerOpenListener2(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerOpened() {
        ViewGroup.LayoutParams layoutParams = activity.drawerContent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        activity.drawerContent.setLayoutParams(layoutParams);
        activity.pushType = "1";
        NewsLoadTask newsTask = new NewsLoadTask(activity);
        newsTask.execute();
    }
}
