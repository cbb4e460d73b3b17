/*
 * Holds one news row's title, content and time views, cached on the row's tag.
 */
package com.torlevia;

import android.widget.TextView;

final class NewsItemViewHolder {
	final NewsListAdapter adapter;
	TextView contentView;
	TextView timeView;
	TextView titleView;
	
	NewsItemViewHolder(NewsListAdapter adapter){
		this.adapter = adapter;
	}
}
