/*
 * Opens SecondLayerListActivity for the app and game section, tagging the intent with father
 * "appdownload", the value BackClickListener later checks to decide how back behaves.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

final class AppDownloadClickListener implements View.OnClickListener {

	final SearchActivity activity;

	AppDownloadClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.putExtra("father", "appdownload");
		localIntent.putExtra("title", "应用游戏");
		localIntent.setClass(activity,
				SecondLayerListActivity.class);
		activity.startActivity(localIntent);
	}
}
