/*
 * Starts loading the next page when the list is scrolled to its end. Three conditions must hold:
 * the last visible row is the last row, the list is non-empty, and canLoad is true.
 */
package com.torlevia.exchange.ui;

import android.view.View;
import android.widget.AbsListView;

// ListView的滚动监听器(自动分页加载所有商品的列表)
final class GoodsListScrollListener implements AbsListView.OnScrollListener {
	final ExchangeTabActivity0 activity;
	
	GoodsListScrollListener(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 滚动到列表底部时加载下一页
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0 && activity.canLoad) {
			// For example, first 3 plus visible 7 equals total 10, which triggers the load.
			// Clearing canLoad stops the repeated onScroll calls at the bottom from submitting
			// more loads until GoodsListHandler sets it back.
			activity.pageIndex++;
			activity.canLoad = false;
			
			activity.moreText.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.threadPool.submit(new GoodsPageLoadThread(activity));
		}
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
