/*
 * Caches one combo row's three TextViews, so a recycled row needs no further lookups.
 */
package com.torlevia.group.adapter;

import android.widget.TextView;

public final class GroupComboViewHolder {
	public TextView name;
	public TextView dsc;
	public TextView total;
	final GroupComboAdapter adapter;

	public GroupComboViewHolder(GroupComboAdapter adapter){
	    this.adapter = adapter;
	}
}
