/*
 * Loads the next comment page by itself once the list is scrolled to its end.
 */
package com.torlevia.group.ui;

import android.view.View;
import android.widget.AbsListView;

final class CommentsScrollListener implements AbsListView.OnScrollListener {
	
	final GroupCommentsActivity activity;
	
	CommentsScrollListener(GroupCommentsActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The end is reached when first plus visible equals total, for example 4 + 6 == 10. A
		// total of 0 is skipped so an empty list triggers nothing. Clearing hasMore before queuing
		// means repeated scroll callbacks do not fetch the same page twice.
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && activity.hasMore) {
			activity.page++;
			activity.hasMore = false;
			activity.footerMoreText.setVisibility(View.GONE);
			activity.footerLoading.setVisibility(View.VISIBLE);
			activity.threadPool.submit(new CommentsLoadMoreThread(activity));
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
