/*
 * Footer click that loads the next page on the thread pool. The canLoad check allows only one page
 * request until GoodsListHandler re-enables it.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
	final ExchangeTabActivity0 activity;
	
	LoadMoreClickListener(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.canLoad) {
			activity.pageIndex++;
			activity.threadPool.submit(new GoodsPageLoadThread(activity));
			activity.moreText.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.canLoad = false;
		}
	}
}
