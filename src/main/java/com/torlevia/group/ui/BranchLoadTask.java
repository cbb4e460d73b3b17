/*
 * Runs the activity's subbranch load off the main thread, then decides on the main thread what to
 * show. Status "1" with a non-null list shows the branch list and hides the empty view. Any other
 * status shows the empty view with an animation. No response entry at all shows the empty view
 * without animation. The loading layout is hidden in every case.
 */
package com.torlevia.group.ui;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class BranchLoadTask  extends AsyncTask {
	
	final GroupBranchListActivity activity;
	
	BranchLoadTask(GroupBranchListActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		activity.loadSubbranches();
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (activity.subbranchList.size() > 0) {
			// The status is nested: entry 0's "status" value is a list, and the first map in it
			// holds the "status" string compared with "1".
			if ("1".equals(((HashMap)((List)((HashMap)activity.subbranchList.get(0)).get("status")).get(0)).get("status"))) {
				// Status "1" with no list changes neither view; only the loading layout goes away.
				if (((HashMap)activity.subbranchList.get(0)).get("list") != null) {
					activity.noPictureView.setVisibility(View.GONE);
					GroupBranchListActivity.showBranchList(activity);
				}
			}
			else {
				activity.noPictureView.setVisibility(View.VISIBLE);
				activity.noPictureView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.smaller_lighten));
			}
		}
		else { 
			activity.noPictureView.setVisibility(View.VISIBLE);
		}
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
