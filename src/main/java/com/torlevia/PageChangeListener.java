/*
 * Keeps the activity's selectedTab and navigation bar in step with the ViewPager. Only page
 * selection is handled; the scrolling callbacks do nothing.
 */
package com.torlevia;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ZQKJActivity activity;

    PageChangeListener(ZQKJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.selectedTab = position;
        // While tabChanging is set, the bar colour and title are left alone. The flag is cleared
        // below either way, so it suppresses a single selection. tabColors and navigationTitles
        // need an entry for every page index.
        if (!activity.tabChanging) {
            activity.navigationBg.setBackgroundColor(activity.tabColors[activity.selectedTab]);
            ZQKJActivity.slideOutTitle(activity, activity.selectedTab, activity.navigationTitles[activity.selectedTab]);
        }
        ZQKJActivity.clearTabChanging(activity);
    }
}
