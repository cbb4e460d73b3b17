/*
 * Scroll listener that triggers the next record page when the last row comes into view.
 */
package com.torlevia.zqinfo.ui;

import android.widget.AbsListView;

final class RecordListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final RecordListActivity activity;

    RecordListScrollListener(RecordListActivity recordlistactivity)
    {
        activity = recordlistactivity;
    }
/**屏幕滚动*/
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // At the bottom, first visible plus visible count equals the total, e.g. 15 + 5 == 20. A
        // total of 0 is skipped, and loadingEnabled prevents a second fetch while one runs.
        if(i + j == k && k != 0 && activity.loadingEnabled)
        {
            activity.page = activity.page + 1;
            activity.loadingEnabled = false;
            activity.moreText.setVisibility(8);
            activity.loadingLayout.setVisibility(0);
            activity.executor.submit(new RecordListLoadMoreThread(activity));
        }
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
