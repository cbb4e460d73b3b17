/*
 * Supplies the category popup list from the activity's categoryNames array. Each name gets one
 * row, built as a black TextView with fixed padding and text size.
 */
package com.torlevia.exchange.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class CategoryAdapter extends BaseAdapter {
	final ExchangeTabActivity0 activity;
	
	public CategoryAdapter(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	public final int getCount() {
		return activity.categoryNames.length;
	}
	
	@Override
	public final Object getItem(int pos) {
		// There is no item object or id here. A row is known only by its position, which the
		// category click listener uses to index categoryIds.
		return null;
	}
	
	@Override
	public final long getItemId(int pos) {
		return 0L;
	}
	
	@Override
	public final View getView(int pos, View view, ViewGroup group) {
		// A fresh TextView is built on every call and the recycled view argument is ignored.
		TextView textView = new TextView(activity);
		textView.setPadding(5, 10, 0, 10);
		textView.setTextSize(15.0F);
		textView.setTextColor(Color.BLACK);
		textView.setText(activity.categoryNames[pos]);
		return textView;
	}
}
