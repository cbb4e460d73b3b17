/*
 * Opens the detail screen for a tapped coupon row and passes its id and the source marker "1" in
 * the intent. ZQKJActivity.couponType picks the plain coupon detail screen or the group one.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.ZQKJActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Item Listview点击事件
 * @see AdapterView.OnItemClickListener
 */
final class CouponListItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListActivity activity;

    CouponListItemClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The id comes from the row at the clicked position in the "list" of couponData's first
        // map, so couponData must be loaded before rows can be tapped. The id is also kept in
        // pendingKeyword.
        activity.pendingKeyword = (String) ((HashMap) ((List) ((HashMap) activity.couponData.get(0))
                .get("list")).get(arg2)).get("id");
        Intent intent = new Intent();
        intent.putExtra("typefrom", "1");
        intent.putExtra("CouponId", activity.pendingKeyword);
        // Only couponType "0" goes to CouponDetails; any other value, null included, goes to
        // GroupCouponDetails.
        if ("0".equals(ZQKJActivity.couponType)) {
            intent.setClass(activity, CouponDetails.class);
        } else {
            intent.setClass(activity, GroupCouponDetails.class);
        }
        activity.startActivity(intent);
    }

}
