/*
 * On a broadcast, reloads the favorites in VideoListActivity, first hiding the empty placeholder
 * when the "flag" extra is "addFavorites".
 */
package com.torlevia.video.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class FavoriteReceiver extends BroadcastReceiver {
	final VideoListActivity activity;
	
	private FavoriteReceiver(VideoListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte parameter only selects this constructor, which forwards to the private one.
	 */
	FavoriteReceiver(VideoListActivity activity, byte unused) {
		this(activity);
	}

	public final void onReceive(Context context, Intent intent) {
		if ("addFavorites".equals(intent.getStringExtra("flag"))) {
			activity.noPictureView.setVisibility(View.GONE);
		}
		activity.loadFavorites();
	}

}
