package com.torlevia.coupon.ui;

import android.widget.TextView;

/**
 * The view holder for the item views of the ListView rendered in the group combo activity.
 */
public final class GroupComboViewHolder {
	/**
	 * The TextView for the combo item name.
	 */
	public TextView nameView;
	
	/**
	 * The TextView for the combo item description.
	 */
	public TextView descView;
	
	/**
	 * The TextView for the combo item price.
	 */
	public TextView priceView;
	
	/**
	 * The adapter for displaying the item list data of the combo in the GroupComboActivity
	 * for the ListView rendered in the GroupComboActivity.
	 * 
	 * The list data will be set to the items of the ViewHolder.
	 * @see com.torlevia.coupon.ui.GroupComboAdapter
	 */
	final GroupComboAdapter adapter;
	
	/**
	 * Instantiates a new GroupComboViewHolder object with a GroupComboAdapter
	 * @param adapter a GroupComboAdapter
	 */
	public GroupComboViewHolder(GroupComboAdapter adapter) {
		// The adapter is only stored. The holder's job is to cache the three TextViews of one row
		// between getView calls.
		this.adapter = adapter;
	}
}
