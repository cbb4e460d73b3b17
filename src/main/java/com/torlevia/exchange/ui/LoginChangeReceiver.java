/*
 * Reacts to the login broadcast for ExchangeTabActivity2. On login it reloads favorites for the
 * new user from the first page behind a loading dialog; on logout it removes the footer and
 * empties the shown list.
 */
package com.torlevia.exchange.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;

/**
 * 广播接收者    登录时刷新列表
 */
final class LoginChangeReceiver extends BroadcastReceiver {
	
	final ExchangeTabActivity2 activity;
	
	LoginChangeReceiver(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The value read here is discarded, and the branch depends on ZQKJActivity.loggedIn
		// instead. The intent must carry an extras bundle for this line to run.
		intent.getExtras().getString("login");

		if (ZQKJActivity.loggedIn) {
			activity.uid = ZQKJActivity.userSession;
			// The new user's list starts at the first page, with paging on.
			activity.page = 1;
			activity.canLoadMore = true;

			// Built on getParent(), the activity containing this one, and kept on the activity so
			// the handler that receives the fetch result can dismiss it.
			activity.loadingDialog = new LoadingDialog(activity.getParent(), null);
			activity.loadingDialog.show();

			FavoriteFetchThread loadThread = new FavoriteFetchThread(activity);
			loadThread.start();
		} else {
			activity.listView.removeFooterView(activity.footerView);
			// goodsList can be null after a failed fetch. It is cleared in place, so the adapter,
			// which holds the same reference, shows no rows.
			if(activity.goodsList!=null){
				activity.goodsList.clear();
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

}
