/*
 * Click handler that finishes CouponPrizeListActivity, closing the prize list screen.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 事件监听
 */
final class CouponPrizeListBackListener implements View.OnClickListener {
    final CouponPrizeListActivity activity;

    CouponPrizeListBackListener(CouponPrizeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
