/*
 * Requests the next video page, showing the loading view and ignoring clicks until
 * VideoListHandler's message 3 sets hasMore again.
 */
package com.torlevia.video.ui;

import android.view.View;

final class VideoListLoadMoreListener implements View.OnClickListener {
	final VideoListActivity activity;
	
	VideoListLoadMoreListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.hasMore) {
			activity.pageNum += 1;
			activity.executor.submit(new VideoListLoadThread(activity));
			activity.moreText.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.hasMore = false;
		}
	}

}
