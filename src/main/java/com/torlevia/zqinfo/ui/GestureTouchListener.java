/*
 * Passes touches to the ad flow view only while interaction is enabled. Otherwise it returns true
 * and swallows the touch.
 */
package com.torlevia.zqinfo.ui;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
   final ThrirdLayerActivity activity;

	
	GestureTouchListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		if (activity.interactionEnabled) {
			return activity.adFlowView.onTouchEvent(event);	
		}
		return true;
	}
}
