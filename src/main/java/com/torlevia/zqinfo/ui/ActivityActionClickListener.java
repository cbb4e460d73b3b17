package com.torlevia.zqinfo.ui;

import android.view.View;

/**
 * Sends every click, from any view, to the activity's purchase form request.
 */
final class ActivityActionClickListener implements View.OnClickListener {
   final ThrirdLayerActivity activity;

	
	ActivityActionClickListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		this.activity.startPostRequest();
	}

}
