/*
 * Holder for the text views and the button of one branch-list row, kept with the adapter that
 * created it.
 */
package com.torlevia.group.ui;

import android.widget.Button;
import android.widget.TextView;

public final class BranchViewHolder {
	
	final BranchListAdapter adapter;
	public BranchViewHolder(BranchListAdapter adapter2) {
		adapter = adapter2;
	}

	public TextView nameView;
	public TextView addressView;
	public TextView distanceView;
	public TextView phoneView;
	public Button actionButton;
	public TextView priceView;
	public TextView statusView;
}
