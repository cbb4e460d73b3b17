/*
 * On each broadcast, shows a new LoadingDialog over the activity's parent and calls loadFavorites
 * to reload the favorites list.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torlevia.custom.LoadingDialog;

/**
 * 收藏广告, 收听广播从而刷新本页
 * 
 */
final class FavoritesReceiver extends BroadcastReceiver {

	final InfoTabActivity2 activity;

	FavoritesReceiver(InfoTabActivity2 infotabactivity2) {
		super();
		activity = infotabactivity2;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		/* flag为addFavorites表示新收藏了广告 */
		if ("addFavorites".equals(intent.getStringExtra("flag"))) {
			// Only the addFavorites flag hides the empty placeholder before reloading; any other
			// or missing flag reloads with the placeholder as it was.
			activity.emptyView.setVisibility(View.GONE);
			// Each broadcast assigns a new dialog to loadingDialog, replacing the reference to any
			// earlier one.
			activity.loadingDialog = new LoadingDialog(activity.getParent(), null);
			activity.loadingDialog.show();
			activity.loadFavorites();
		} else {
			activity.loadingDialog = new LoadingDialog(activity.getParent(), null);
			activity.loadingDialog.show();
			activity.loadFavorites();
		}
	}
}
