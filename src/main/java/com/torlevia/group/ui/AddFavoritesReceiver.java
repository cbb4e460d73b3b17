package com.torlevia.group.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the activity's favorites on every broadcast, whatever extras it carries.
 */
final class AddFavoritesReceiver extends BroadcastReceiver {

	final GroupMainActivity activity;

	AddFavoritesReceiver(GroupMainActivity paramGroupMainActivity) {
		this.activity = paramGroupMainActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		// The flag is checked but not used; the favorites are reloaded for every broadcast.
		"addFavorites".equals(intent.getStringExtra("flag"));
		// The visibility change is applied before loadFavorites runs.
		this.activity.myFavoriteNoContentImage.setVisibility(8);
		this.activity.loadFavorites();
	}

}
