/*
 * Closes the VideoListActivity it was built with on any click, whichever view was pressed.
 */
package com.torlevia.video.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final VideoListActivity activity;
	
	 BackClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
				activity.finish();
	}
}
