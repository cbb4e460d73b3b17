/*
 * Opens a favourite coupon's detail screen with typefrom "3", picking the single-store screen or
 * the group screen according to the app-wide coupon type.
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
 * 列表子项点击操作
 * 
 */
final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final CouponTabActivity1 activity;

    FavoriteItemClickListener(CouponTabActivity1 activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The id comes from the row at this position in the "list" of favoriteRows' first map, and
        // it is also stored in queryText.
        activity.queryText = (String) ((HashMap) ((List) ((HashMap) activity.favoriteRows.get(0))
                .get("list")).get(position)).get("id");
        Intent i = new Intent();
        // 从我的收藏进入
        i.putExtra("typefrom", "3");
        i.putExtra("CouponId", activity.queryText);
        if ("0".equals(ZQKJActivity.couponType)) {
            i.setClass(activity, CouponDetails.class);

        } else {
            i.setClass(activity, GroupCouponDetails.class);
        }
        activity.startActivity(i);
    }
}
