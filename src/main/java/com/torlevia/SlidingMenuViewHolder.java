/*
 * Caches one sliding-menu row's icon, title and badge views so getView can skip repeated lookups.
 */
package com.torlevia;

import android.widget.ImageView;
import android.widget.TextView;

public final class SlidingMenuViewHolder {
	final SlidingMenuAdapter adapter;
	public ImageView badge;
	public ImageView icon;
	public TextView title;
	
	public SlidingMenuViewHolder(SlidingMenuAdapter adapter){
		this.adapter = adapter;
	}
}
