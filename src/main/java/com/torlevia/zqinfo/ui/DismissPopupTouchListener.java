/*
 * Dismisses the share popup on any touch and returns true, which consumes the event so the touched
 * view gets nothing more.
 */
package com.torlevia.zqinfo.ui;

import android.view.MotionEvent;
import android.view.View;

final class DismissPopupTouchListener implements View.OnTouchListener {
   final ThrirdLayerActivity activity;

	
	DismissPopupTouchListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.sharePopup.dismiss();
		return true;
	}
}
