/*
 * When the anchor button is clicked, opens the province and city picker over the tab's parent
 * activity and reports the chosen place to the tab's locationCallback.
 */
package com.torlevia.coupon.ui;

import android.view.View;

import com.torlevia.util.CityPicker;

/**
 * 
 * 地区切换弹出框按钮响应处理
 * 
 */
final class AnchorPopupClickListener implements View.OnClickListener {
    final CouponTabActivity0 activity;

    AnchorPopupClickListener(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        CityPicker picker = new CityPicker(activity.getParent());
        picker.selectProvince(activity.locationCallback);
    }
}
