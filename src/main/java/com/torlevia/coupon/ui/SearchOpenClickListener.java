/*
 * Opens CouponSearchActivity from the classification screen, with no extras on the intent.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

/**
 * 
 * 搜索按钮响应
 * 
 */
final class SearchOpenClickListener implements View.OnClickListener {
    final CouponTabActivity2 activity;

    SearchOpenClickListener(CouponTabActivity2 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        //启动搜索Activity
        Intent intent = new Intent(activity, CouponSearchActivity.class);
        activity.startActivity(intent);
    }
}
