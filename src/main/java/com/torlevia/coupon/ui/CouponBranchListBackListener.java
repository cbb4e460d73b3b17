/*
 * Click handler that closes the branch list screen by finishing the CouponBranchListActivity it
 * was built with.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 点击事件
 */
final class CouponBranchListBackListener implements View.OnClickListener {
    final CouponBranchListActivity activity;

    CouponBranchListBackListener(CouponBranchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
