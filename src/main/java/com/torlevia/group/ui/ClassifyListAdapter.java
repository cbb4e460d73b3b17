/*
 * Lists the activity's order category names as plain black text rows; the count is the length of
 * orderCategoryNames and getView indexes that array by position.
 */
package com.torlevia.group.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class ClassifyListAdapter extends BaseAdapter {

	final GroupMainActivity activity;

	public ClassifyListAdapter(GroupMainActivity groupMainActivity) {
		activity = groupMainActivity;
	}

	@Override
	public final int getCount() {
		return activity.orderCategoryNames.length;
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is not reused, so each row gets
		// its padding, size and colour from scratch.
		TextView textView = new TextView(activity);
		textView.setPadding(5, 10, 0, 10);
		textView.setTextSize(15);
		textView.setTextColor(Color.BLACK);
		textView.setText(activity.orderCategoryNames[position]);
		return textView;
	}

}
