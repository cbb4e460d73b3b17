/*
 * Caches one deal row's image and four TextViews; GroupListAdapter.getView fills them and stores
 * the holder as the row's tag.
 */
package com.torlevia.group.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class GroupListViewHolder {
	public ImageView image;
	   public TextView mark;
	   public TextView title;
	   public TextView price;
	   public TextView time;
	   final GroupListAdapter adapter;

	   public GroupListViewHolder(GroupListAdapter adapter){
	        this.adapter = adapter;
	    }
}
