/*
 * Click handler that passes a retry straight to the tab activity's reLoad method and keeps no
 * state of its own.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 
 * 重新加载操作
 * 
 */
final class ReloadClickListener implements View.OnClickListener {
    final CouponTabActivity0 activity;

    ReloadClickListener(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // 重新加载优惠券列表
        activity.reLoad();
    }
}
