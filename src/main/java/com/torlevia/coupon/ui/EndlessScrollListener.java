/*
 * Starts loading the next page as soon as the list's last row becomes visible, by submitting a
 * LoadMoreThread to the tab's thread pool.
 */
package com.torlevia.coupon.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * 
 * 列表滚动响应事件
 * 
 */
final class EndlessScrollListener implements AbsListView.OnScrollListener {
    final CouponTabActivity0 activity;

    EndlessScrollListener(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // 如果是底部，直接加载下页
        if ((firstVisibleItem + visibleItemCount == totalItemCount)
                && (totalItemCount != 0)) {
            if (activity.hasMore) {
                activity.pageNumber = activity.pageNumber + 1;
                // Clearing hasMore before submitting means repeated onScroll calls start only one
                // load until the handler sets the flag again.
                activity.hasMore = false;
                activity.moreText.setVisibility(View.GONE);
                activity.loadingFooter.setVisibility(View.VISIBLE);
                activity.threadPool.submit(new LoadMoreThread(activity));
            }
        }
    }
}
