/*
 * Footer click that advances the page, requests it on the activity's thread pool and swaps the
 * footer text for a loading view.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class SecondLayerLoadMoreClickListener implements View.OnClickListener {

	final SecondLayerListActivity activity;

	SecondLayerLoadMoreClickListener(SecondLayerListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasMore) {
			activity.page += 1;

			activity.threadPool.submit(new SecondLayerPageThread(activity));
			activity.moreText.setVisibility(View.GONE);
			activity.moreLoadingLayout.setVisibility(View.VISIBLE);
			// Clearing hasMore makes further clicks do nothing until it is set again.
			activity.hasMore = false;
		}
	}

}
