/*
 * Footer click that, when commentsLoaded is set, advances commentPage, loads the next comments
 * page on the thread pool, shows the loading footer and refreshes it with updateLoadMoreFooter.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class ThirdLayerLoadMoreListener implements View.OnClickListener {

	final ThrirdLayerActivity activity;

	ThirdLayerLoadMoreListener(ThrirdLayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.commentsLoaded) {
			activity.commentPage += 1;
			activity.threadPool
					.submit(new LoadMoreThread2(activity));
			activity.moreText.setVisibility(View.GONE);
			activity.loadingFooter.setVisibility(View.VISIBLE);
			activity.updateLoadMoreFooter();
		}

	}

}
