/*
 * Footer click that asks for the next comment page when hasMore is set. It advances page, queues a
 * CommentsLoadMoreThread, shows the loading footer, and clears hasMore until CommentsHandler sets
 * it again.
 */
package com.torlevia.group.ui;

import android.view.View;

final class CommentsLoadMoreListener implements View.OnClickListener {
	
	final GroupCommentsActivity activity;
	
	CommentsLoadMoreListener(GroupCommentsActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.hasMore) {
			activity.page++;
			activity.threadPool.submit(new CommentsLoadMoreThread(activity));
			activity.footerMoreText.setVisibility(View.GONE);
			activity.footerLoading.setVisibility(View.VISIBLE);
			activity.hasMore = false;
		}
	}
}
