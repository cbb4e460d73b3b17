/*
 * On a click, closes the activity with finish, whichever view was clicked.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
   final ThrirdLayerActivity activity;

	
	FinishClickListener2(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		this.activity.finish();
	}
}
