/*
 * Loads the next second-layer page automatically when the list is scrolled to its end, with the
 * same steps as the footer click.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;
import android.widget.AbsListView;

final class SecondLayerScrollListener implements AbsListView.OnScrollListener {


	final SecondLayerListActivity activity;

	SecondLayerScrollListener(SecondLayerListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end is reached when first plus visible equals total, for example 10 + 5 == 15. An
		// empty list, where total is 0, never starts a load.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {

			if (activity.hasMore) {
				activity.page += 1;
				activity.hasMore = false;
				activity.moreText.setVisibility(View.GONE);
				activity.moreLoadingLayout.setVisibility(View.VISIBLE);
				activity.threadPool.submit(new SecondLayerPageThread(activity));
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
