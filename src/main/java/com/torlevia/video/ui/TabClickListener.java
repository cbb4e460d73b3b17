/*
 * Switches between two tabs, the introduction (0) and comments (1): the old tab's background is
 * reset, the new one is marked as pressed and the gallery snaps to it. Clicking the tab that is
 * already active returns early.
 */
package com.torlevia.video.ui;

import android.view.View;

import com.torlevia.R;

final class TabClickListener implements View.OnClickListener {
	final VideoDetailsActivity activity;
	
	TabClickListener(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		 /*视频详情*/
		case R.id.vedio_datails_introduction:
			if (activity.selectedTab != 0) {
				activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_normal);
				activity.selectedTab = 0;
			}else{
				return;
			}
			break;
		 /*视频评论*/
		case R.id.vedio_datails_comments:
			if (activity.selectedTab != 1) {
				activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_normal);
				activity.selectedTab = 1;
				if (!VideoDetailsActivity.loaded) {
					VideoDetailsActivity.loaded = true;
				}

				// Comments are fetched only while commentList is empty, so later visits to the tab
				// reuse what was loaded.
				if (activity.commentList.size() == 0) {	 
					activity.commentMode = 0;
					new CommentsTask(activity).execute(new Void[] { null, null, null });
				}
			}else{
				return;
			}
			break;
		}
		// For example, going from tab 0 to comments sets tabViews[0] to normal, tabViews[1] to
		// pressed, and snaps the gallery to screen 1.
		activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_press);
		activity.gallery.snapToScreen(activity.selectedTab);
	}

}
