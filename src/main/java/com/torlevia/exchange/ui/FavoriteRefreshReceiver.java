package com.torlevia.exchange.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Hides the empty view and reloads favorites from the first page when the refresh broadcast
 * arrives.
 */
final class FavoriteRefreshReceiver extends BroadcastReceiver {
	
	final ExchangeTabActivity2 activity;
	
	FavoriteRefreshReceiver(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.emptyView.setVisibility(View.GONE);
		// The whole list is reloaded, from the first page, and gets its footer and paging anew.
		activity.page = 1;
		activity.canLoadMore = true;
		activity.listView.removeFooterView(activity.footerView);

		FavoriteFetchThread loadThread = new FavoriteFetchThread(activity);
		loadThread.start();
	}

}
