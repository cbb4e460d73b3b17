/*
 * Starts loading the next favorites page when the list has been scrolled so its last row is
 * visible.
 */
package com.torlevia.exchange.ui;

import android.view.View;
import android.widget.AbsListView;

final class ScrollLoadListener implements AbsListView.OnScrollListener {
	
	final ExchangeTabActivity2 activity;
	
	ScrollLoadListener(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The last row is visible when first plus visible equals total; for example, 2 + 6 == 8. A
		// total of 0 is excluded, so an empty list never triggers a load.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			// Clearing canLoadMore before submitting means further scroll events at the bottom do
			// nothing until a page arrives.
			if (activity.canLoadMore) {
				activity.page=activity.page+1;
				activity.canLoadMore = false;
				activity.footerText.setVisibility(View.GONE);
				activity.footerProgress.setVisibility(View.VISIBLE);
				activity.executor.submit(new FavoriteLoadThread(activity));
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
