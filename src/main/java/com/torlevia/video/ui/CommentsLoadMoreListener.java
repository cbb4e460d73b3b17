/*
 * Loads the next comment page when the footer is clicked.
 */
package com.torlevia.video.ui;

import android.view.View;

final class CommentsLoadMoreListener implements View.OnClickListener {
	final VideoDetailsActivity activity;
	
	CommentsLoadMoreListener(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.hasMore) {
			activity.pageNum += 1;
			activity.executor.submit(new CommentsLoadThread(activity));
			activity.moreText.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			// Clearing hasMore ignores further clicks until CommentsPagingHandler's message 3 sets
			// it again; message 2 leaves it false.
			activity.hasMore = false;
		}
	}

}
