/*
 * Caches row views for ClassifyExpandableAdapter: group rows fill title and icon, and child rows
 * fill title and both divider lines.
 */
package com.torlevia.coupon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 分类列表项控件缓存
 * 
 */
final class ClassifyViewHolder {

    TextView title;
    ImageView icon;
    View upDivider;
    View downDivider;
    final CouponTabActivity2 owner;

    ClassifyViewHolder(CouponTabActivity2 owner) {
        this.owner = owner;
    }


}
