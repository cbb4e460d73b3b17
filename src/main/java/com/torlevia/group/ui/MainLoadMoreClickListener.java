/*
 * Footer click for the main list, acting only when hasMore is set. It advances newPageNo, queues a
 * NewListCheckThread, shows the loading view, and clears hasMore so further clicks do nothing
 * until hasMore is set again.
 */
package com.torlevia.group.ui;

import android.view.View;

final class MainLoadMoreClickListener implements View.OnClickListener {
	
	final GroupMainActivity activity;
	MainLoadMoreClickListener(GroupMainActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.hasMore) {
			activity.newPageNo = activity.newPageNo+1;
			activity.threadPool.submit(new NewListCheckThread(activity));
			activity.moreText.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.hasMore = false;
		}
		
	}
}
