/*
 * Supplies the rows of the category popup: one row for each name in the tab activity's
 * categoryNames array, each shown as a plain black TextView.
 */
package com.torlevia.coupon.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 
 * 分类Adapter
 * 
 */
final class ClassifyListAdapter extends BaseAdapter {
    final CouponTabActivity0 activity;

    public ClassifyListAdapter(CouponTabActivity0 activity) {
        super();
        this.activity = activity;
    }

    public final int getCount() {
        return activity.categoryNames.length;
    }

    public final Object getItem(int position) {
        // No item object or id is provided; CityFilterItemClickListener reads the names and codes
        // arrays by position instead.
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds and styles a new TextView.
        TextView textView =  new TextView(activity);
        textView.setPadding(5, 10, 0, 10);
        textView.setTextSize(15);
        textView.setTextColor(android.graphics.Color.BLACK);
        textView.setText(activity.categoryNames[position]);
        return textView;
    }

}
