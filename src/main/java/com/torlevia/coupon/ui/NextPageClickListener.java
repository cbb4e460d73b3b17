/*
 * A tap on the more view, made only while hasMore is set, advances page and submits a
 * LoadMoreThread2 to the executor. Clearing the flag blocks repeated taps until message 1 in
 * PagingMessageHandler sets it back.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 
 * 列表底部更多按钮响应处理
 * 
 */
final class NextPageClickListener implements View.OnClickListener {
    final CouponTabActivity3 activity;

    NextPageClickListener(CouponTabActivity3 activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // 判断是否有下一页，如果有则触发加载下页信息处理
        if (activity.hasMore) {
            activity.page = activity.page + 1;
            // 加载优惠券列表
            activity.executor.submit(new LoadMoreThread2(activity));

            activity.moreText.setVisibility(View.GONE);
            activity.loadingMore.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        }
    }
}
