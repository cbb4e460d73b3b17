/*
 * Scroll listener that starts the next tab-4 page fetch when the bottom of the list comes into
 * view.
 */
package com.torlevia.zqinfo.ui;

import android.widget.AbsListView;

final class InfoTab4ScrollListener implements AbsListView.OnScrollListener
{
    final InfoTabActivity4 activity;

    InfoTab4ScrollListener(InfoTabActivity4 infotabactivity4)
    {
        activity = infotabactivity4;
    }
/**屏幕滚动*/
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // First visible plus visible count equals the total only at the bottom, e.g. 12 + 8 == 20.
        // k != 0 skips an empty list, and canLoadMore stops repeat triggers.
        if(i + j == k && k != 0 && activity.canLoadMore)
        {
            activity.page = activity.page + 1;
            activity.canLoadMore = false;
            activity.moreText.setVisibility(8);
            activity.loadingLayout2.setVisibility(0);
            activity.executor.submit(new InfoTab4LoadMoreThread(activity));
        }
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
