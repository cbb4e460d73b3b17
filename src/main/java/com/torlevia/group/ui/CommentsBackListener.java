/*
 * Back button handler that finishes the comments activity and returns to the previous screen.
 */
package com.torlevia.group.ui;

import android.view.View;

final class CommentsBackListener implements View.OnClickListener {
	
	final GroupCommentsActivity activity;
	
	CommentsBackListener(GroupCommentsActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
