/*
 * Starts a keyword search from the search input. A non-empty keyword opens CouponListActivity with
 * the keyword under "searckkey" and the source name under "father"; an empty one only shows a
 * toast.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.util.ToastUtil;

/**
 * 点击事件
 */
final class CouponSearchButtonClickListener implements View.OnClickListener {
    final CouponSearchActivity activity;

    CouponSearchButtonClickListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is stored in activity.keyword even when it is empty, replacing any earlier
        // keyword.
        activity.keyword = activity.searchInput.getText().toString();
        if (!"".equals(activity.keyword)) {
            Intent intent = new Intent();
            intent.putExtra("father", "CouponSearchActivity");
            intent.putExtra("searckkey", activity.keyword);
            intent.setClass(activity, CouponListActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity.getApplicationContext(),
                    "请输入搜索关键字").show();
        }
    }

}
