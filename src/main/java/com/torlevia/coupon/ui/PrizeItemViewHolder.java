/*
 * Holds the two text views of one prize row so CouponPrizeListAdapter can reuse them without
 * looking them up again.
 */
package com.torlevia.coupon.ui;

import android.widget.TextView;

public final class PrizeItemViewHolder {
    public TextView nameView;
    public TextView numberView;
    final CouponPrizeListAdapter adapter;

    public PrizeItemViewHolder(CouponPrizeListAdapter adapter) {
        this.adapter = adapter;
    }
}
