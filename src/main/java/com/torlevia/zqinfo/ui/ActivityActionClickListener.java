package com.torlevia.zqinfo.ui;

import android.view.View;

/**
 * Sends every click, from any view, to the activity's static click handler.
 */
final class ActivityActionClickListener implements View.OnClickListener {
   final ThrirdLayerActivity activity;

	
	ActivityActionClickListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		ThrirdLayerActivity.onActivityClick(this.activity);
	}

}
