/*
 * Click handler that closes the coupon list screen by finishing the CouponListActivity passed to
 * its constructor.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 点击事件
 */
final class CouponListBackListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponListBackListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
