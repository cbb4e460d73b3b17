/*
 * Caches the three views of one ad row so AdsListAdapter2 can reuse them through setTag instead of
 * looking them up again.
 */
package com.torlevia.zqinfo.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class AdsViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView describeView;
	final SearchActivity activity;

	public AdsViewHolder(SearchActivity instance) {
		this.activity = instance;
	}
}
