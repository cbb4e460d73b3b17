/*
 * Click listener holding the activity whose onClick is empty, so clicks on its view do nothing.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class FavoriteReceiver implements View.OnClickListener {
	final InfoTabActivity0 activity;

	FavoriteReceiver(final InfoTabActivity0 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
	}
}
