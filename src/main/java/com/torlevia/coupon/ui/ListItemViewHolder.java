/*
 * Holds the title and QR image views of one code row, so CouponListAdapter.getView can take them
 * from the row's tag instead of looking them up again.
 */
package com.torlevia.coupon.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
   public TextView title;
   public ImageView logo;
   final CouponListAdapter adapter;

   public ListItemViewHolder(CouponListAdapter adapter) {
      this.adapter = adapter;
   }
}
