/*
 * Requests the next order page when the list is scrolled to its last row.
 */
package com.torlevia.group.ui;

import android.widget.AbsListView;

final class MainScrollListener implements AbsListView.OnScrollListener {
	
	final GroupMainActivity activity;
	
	MainScrollListener(GroupMainActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// loadingFlag works as a one-shot latch: the first callback at the bottom advances
		// orderPageNo and clears it. Later callbacks are ignored until the flag is set again.
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0)  
			if (activity.loadingFlag) {
				activity.orderPageNo = activity.orderPageNo+1;
				activity.loadingFlag = false;
				activity.addMoreThreadPool.submit(new ListCheckThread(activity));
			}
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
