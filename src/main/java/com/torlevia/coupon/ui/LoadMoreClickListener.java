/*
 * A tap on the more footer, made only while hasMore is set, advances pageNumber and submits a
 * LoadMoreThread. Clearing hasMore then blocks a second load until CouponListMessageHandler sets
 * the flag again.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 
 * 列表底部更多按钮响应
 * 
 */
final class LoadMoreClickListener implements View.OnClickListener {
    final CouponTabActivity0 activity;

    LoadMoreClickListener(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // 判断是否有下一页，如果有则触发加载下页信息处理
        if (activity.hasMore) {
            activity.pageNumber = activity.pageNumber + 1;
            // 加载优惠券列表
            activity.threadPool.submit(new LoadMoreThread(activity));
            activity.moreText.setVisibility(View.GONE);
            activity.loadingFooter.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        }
    }
}
