/*
 * Click handler for the list screen's search button. It opens CouponSearchActivity with an empty
 * intent and leaves the list activity open underneath.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

/**
 * 搜索按钮点击事件
 */
final class CouponListSearchClickListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponListSearchClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CouponSearchActivity.class);
        activity.startActivity(intent);
    }

}
