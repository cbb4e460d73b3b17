/*
 * Click handler that closes the branch list screen by calling finish on the activity it was built
 * with.
 */
package com.torlevia.group.ui;

import android.view.View;

final class BranchBackClickListener implements View.OnClickListener{
	final GroupBranchListActivity activity;
	BranchBackClickListener(GroupBranchListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
