/*
 * Caches the image, title and description views of one favorites row, so AdsListAdapter can rebind
 * a recycled view without looking them up again.
 */
package com.torlevia.zqinfo.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 广告视图
 *
 */
public final class AdsListViewHolder {

	final InfoTabActivity2 activity;
	
	public ImageView image;
	public TextView titleView, descView;

	public AdsListViewHolder(InfoTabActivity2 infotabactivity2) {
		super();
		activity = infotabactivity2;
	}

}
