/*
 * Loads the next page by itself when the list is scrolled to its end. It uses the same steps as
 * the footer click: advance page, clear hasMore, swap the footer text for the spinner, and submit
 * a CouponListLoadThread.
 */
package com.torlevia.coupon.ui;

import android.widget.AbsListView;

/**
 * 监听事件
 *
 * @see AbsListView.OnScrollListener
 */
final class CouponListScrollListener implements AbsListView.OnScrollListener {
    final CouponListActivity activity;

    CouponListScrollListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int lastIndex = firstVisibleItem + visibleItemCount;
        // The last row is visible when first plus visible equals the total; for example, first 5,
        // visible 5, total 10. A total of 0 is skipped so that an empty list does not start a
        // load.
        if (lastIndex == totalItemCount && totalItemCount != 0) {
            // 当滚动到最后一行
            if (activity.hasMore) {
                // 有更多数据则加载
                activity.page += 1;
                activity.hasMore = false;
                activity.footerText.setVisibility(android.view.View.GONE);
                activity.footerLoading.setVisibility(android.view.View.VISIBLE);
                activity.executor.submit(new CouponListLoadThread(activity));
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
