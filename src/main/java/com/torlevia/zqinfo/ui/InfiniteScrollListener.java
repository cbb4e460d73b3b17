/*
 * Starts loading the next page for AdsListActivity when its list is scrolled to the end.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;
import android.widget.AbsListView;

final class InfiniteScrollListener implements AbsListView.OnScrollListener {
    final AdsListActivity activity;

    InfiniteScrollListener(AdsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView paramAbsListView, int paramInt1,
            int paramInt2, int paramInt3) {
        // First visible plus visible count equals the total when the last row is on screen, for
        // example 15 + 5 == 20. A zero total skips empty lists, and clearing loadingEnabled stops
        // later scroll callbacks from submitting the same page again.
        if ((paramInt1 + paramInt2 == paramInt3) && (paramInt3 != 0)
                && (activity.loadingEnabled)) {
            activity.pageIndex = (1 + activity.pageIndex);
            activity.loadingEnabled = false;
            activity.footerText.setVisibility(View.GONE);
            activity.footerLoading.setVisibility(View.VISIBLE);
            activity.executor.submit(new AdsListRefreshThread(activity));
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView paramAbsListView,
            int paramInt) {
    }
}
