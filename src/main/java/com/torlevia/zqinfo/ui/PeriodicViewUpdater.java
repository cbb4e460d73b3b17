/*
 * Shakes the target view and reposts itself on the handler every two seconds, repeating until it
 * is removed from the handler.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class PeriodicViewUpdater implements Runnable {
   final ThrirdLayerActivity activity;

   private final View targetView;
	
	PeriodicViewUpdater(ThrirdLayerActivity activity, View view) { 
		this.activity = activity;
		this.targetView = view;
	}
	
	public final void run() {
		this.activity.shakeView(this.targetView);
		activity.messageHandler.postDelayed(this, 2000L);
	}
}
