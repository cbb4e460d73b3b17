/*
 * Empties the search input when clicked; activity.keyword and other state are left as they were.
 */
package com.torlevia.coupon.ui;

import android.view.View;

/**
 * 清除搜索记录
 */
final class CouponSearchClearClickListener implements View.OnClickListener {
    final CouponSearchActivity activity;

    CouponSearchClearClickListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }

}
