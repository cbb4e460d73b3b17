/*
 * Runs a search for a tapped hot keyword tag and opens CouponListActivity with the same extras
 * that typed searches use.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.util.ToastUtil;

/**
 * 事件
 */
final class CouponSearchHotTagClickListener implements View.OnClickListener {
    final CouponSearchActivity activity;

    CouponSearchHotTagClickListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view's id is used directly as the index into keywordNames, so each tag view must
        // have an id within that array's range.
        activity.keyword = activity.keywordNames[id];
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
