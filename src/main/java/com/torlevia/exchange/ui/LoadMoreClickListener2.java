/*
 * Requests the next favorites page on click. It shares the page counter, canLoadMore guard and
 * footer views with ScrollLoadListener.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class LoadMoreClickListener2 implements View.OnClickListener {
	
	final ExchangeTabActivity2 activity;
	
	LoadMoreClickListener2(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void onClick(View paramView) {
		// canLoadMore stays false until the load-more handler receives a page and sets it again,
		// so taps during a load are ignored and cannot skip pages.
		if(activity.canLoadMore){
			activity.page=activity.page+1;
			activity.executor.submit(new FavoriteLoadThread(activity));
			activity.footerText.setVisibility(View.GONE);
			activity.footerProgress.setVisibility(View.VISIBLE);
			activity.canLoadMore=false;
		}
	}

}
