/*
 * Item-click listener for the branch list screen; it keeps a reference to its
 * GroupBranchListActivity, and its onItemClick body takes no action for any row.
 */
package com.torlevia.group.ui;

import android.view.View;
import android.widget.AdapterView;

final class BranchItemClickListener implements AdapterView.OnItemClickListener {

	final GroupBranchListActivity activity;

	BranchItemClickListener(GroupBranchListActivity paramGroupBranchListActivity) {
		this.activity = paramGroupBranchListActivity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
	}

}
