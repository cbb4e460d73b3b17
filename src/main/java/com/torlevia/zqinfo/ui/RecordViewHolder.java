/*
 * Holds one record row's views for RecordListAdapter; imageView is filled only for booking rows
 * and stays null otherwise.
 */
package com.torlevia.zqinfo.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class RecordViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView timeView;
	public TextView contentView;
	public TextView countView;
	final RecordListActivity activity;

	public RecordViewHolder(RecordListActivity instance) {
		this.activity = instance;
	}
}
