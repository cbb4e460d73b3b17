/*
 * Adapts the prize rows in prizeGroups to a list; every row sits in the "list" entry of the first
 * map. getView reuses row views through a PrizeItemViewHolder stored as the view tag. It fills the
 * name text from "prize_name" and the second text from a field chosen by "prize_type". getItem and
 * getItemId return fixed values of null and 0, so rows cannot be looked up through the adapter.
 */
package com.torlevia.coupon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter 适配器
 *
 * @see BaseAdapter
 */
public final class CouponPrizeListAdapter extends BaseAdapter {
    final CouponPrizeListActivity activity;

    public CouponPrizeListAdapter(CouponPrizeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Counts the rows in the first map's "list", so prizeGroups must hold a first map with a
        // non-null list before the adapter is queried.
        return ((List) ((HashMap) activity.prizeGroups.get(0)).get("list")).size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PrizeItemViewHolder holder = null;
        // A new row inflates prizeitem and stores its two text views in a holder set as the tag. A
        // recycled row gets the holder back from its tag and skips findViewById.
        if (convertView == null) {
            holder = new PrizeItemViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.prizeitem, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.prizeitemtextView1);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.prizeitemtextView2);
            convertView.setTag(holder);
        } else {
            holder = (PrizeItemViewHolder) convertView.getTag();
        }
        if (((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0)).get("list")).get(position))
                .get("prize_name") != null) {
            holder.nameView.setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0))
                    .get("list")).get(position)).get("prize_name"));
        } else {
            // Set to empty on purpose, because a recycled view still shows the text of the row it
            // held before.
            holder.nameView.setText("");
        }
        // Type "1" shows prize_number and type "3" shows prize_remark, each replaced by empty text
        // when null. For any other type, numberView is not set here.
        if ("1".equals(((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0)).get("list")).get(position))
                .get("prize_type"))) {
            if (((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0)).get("list")).get(position))
                    .get("prize_number") != null) {
                holder.numberView.setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0))
                        .get("list")).get(position)).get("prize_number"));
            } else {
                holder.numberView.setText("");
            }
        } else if ("3".equals(((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0)).get("list")).get(position))
                .get("prize_type"))) {
            if (((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0)).get("list")).get(position))
                    .get("prize_remark") != null) {
                holder.numberView.setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.prizeGroups.get(0))
                        .get("list")).get(position)).get("prize_remark"));
            } else {
                holder.numberView.setText("");
            }
        }
        return convertView;
    }
}
