/*
 * When a coupon row is tapped, copies the row's id, use status, use id, comment and code into
 * fields of the screen and into intent extras, along with the row's position. The row's use status
 * then decides which screen opens.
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
 * 优惠券项点击响应处理
 * 
 */
final class UsedCouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponTabActivity3 activity;

    UsedCouponItemClickListener(CouponTabActivity3 activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Every read uses the same row, at this position in the "list" of the static couponList's
        // first map. The field names do not match the keys, for example groupId holds use_status
        // and cityName holds comment.
        activity.responseText = (String) ((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList
                .get(0)).get("list")).get(position)).get("id");
        activity.groupId = (String) ((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList
                .get(0)).get("list")).get(position)).get("use_status");
        activity.keyword = (String) ((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList
                .get(0)).get("list")).get(position)).get("use_id");
        activity.cityName = (String) ((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList
                .get(0)).get("list")).get(position)).get("comment");
        activity.filterText = (String) ((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList
                .get(0)).get("list")).get(position)).get("code");

        Intent i = new Intent();
        // 从收藏列表进入
        i.putExtra("typefrom", "4");
        i.putExtra("CouponId", activity.responseText);
        i.putExtra("use_status", activity.groupId);
        i.putExtra("use_Id", activity.keyword);
        i.putExtra("comment", activity.cityName);
        // positionId is sent as an int, while the other extras are strings.
        i.putExtra("positionId", position);
        i.putExtra("code", activity.filterText);
        // A use_status of "1" opens the detail screen, single-store or group by the app-wide
        // coupon type. Any other status, including a missing one, opens the QR code screen.
        if ("1"
                .equals(((HashMap) ((List) ((HashMap) CouponTabActivity3.couponList
                        .get(0)).get("list")).get(position)).get("use_status"))) {
            if ("0".equals(ZQKJActivity.couponType)) {
                i.setClass(activity, CouponDetails.class);

            } else {
                i.setClass(activity, GroupCouponDetails.class);
            }
        } else {
            i.setClass(activity, ShowQrCodeActivity.class);
        }
        activity.startActivity(i);
    }
}
