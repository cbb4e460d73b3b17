package com.torlevia.group.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached child views of one order row, stored as that row view's tag.
 */
public final class GroupUsedViewHolder {
	public LinearLayout layout;
	public ImageView image;
	public TextView code;
	public TextView title;
	public TextView tip;
	public TextView score;
	public TextView time;
	public ImageView statusIcon;
	final GroupUsedAdapter adapter;

	public GroupUsedViewHolder(GroupUsedAdapter adapter){
		this.adapter = adapter;
	}
}
