/*
 * When a row in the nearby coupon list is tapped, opens that coupon's detail screen. It picks the
 * single-store screen or the group screen according to the app-wide coupon type.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.ZQKJActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 列表项点击响应
 * 
 */
final class CouponListItemClickListener2 implements AdapterView.OnItemClickListener {
    final CouponTabActivity0 activity;

    CouponListItemClickListener2(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Rows sit in the "list" entry of groupData's first map, and position indexes that list,
        // so a tap needs groupData to hold a loaded page. The coupon id is also kept in
        // pendingKeyword.
        activity.pendingKeyword = (String) ((HashMap) ((List) ((HashMap) activity.groupData
                .get(0)).get("list")).get(position)).get("id");

        Intent i = new Intent();
        // 从附近优惠券进入
        i.putExtra("typefrom", "1");
        i.putExtra("CouponId", activity.pendingKeyword);
        //如果是单店
        if ("0".equals(ZQKJActivity.couponType)) {
            i.setClass(activity, CouponDetails.class);

        } else {
            i.setClass(activity, GroupCouponDetails.class);
        }
        activity.startActivity(i);
    }

}
