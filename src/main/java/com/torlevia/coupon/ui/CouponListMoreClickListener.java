/*
 * Handles a click on the footer by asking for the next page when hasMore is set. It advances page,
 * swaps the footer text for the spinner, and submits a CouponListLoadThread to the activity's
 * executor.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * Fooview 点击事件
 */
final class CouponListMoreClickListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponListMoreClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasMore) {// 还有更多数据则加载
            activity.page += 1;
            activity.executor.submit(new CouponListLoadThread(activity));
            activity.footerText.setVisibility(android.view.View.GONE);
            activity.footerLoading.setVisibility(android.view.View.VISIBLE);
            // Cleared so that neither a second click nor the scroll listener can request a page
            // until hasMore is set again.
            activity.hasMore = false;
        }
    }

}
