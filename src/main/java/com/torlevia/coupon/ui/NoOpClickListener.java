/*
 * A click listener for the tab activity whose onClick does nothing, so taps on the view it is
 * attached to have no effect.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 
 * 无操作的按钮操作
 * 
 */
final class NoOpClickListener implements View.OnClickListener {
    final CouponTabActivity0 activity;

    NoOpClickListener(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    }
}
