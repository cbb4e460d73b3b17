/*
 * Forwards each message to the activity's handleMessage. The activity is held only through a weak
 * reference, so messages arriving after it has been collected are dropped.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ActivityHandler extends Handler {
   private WeakReference activityRef;
	
	public ActivityHandler(ThrirdLayerActivity paramAdView) {
		this.activityRef = new WeakReference(paramAdView);
	}
	
	public final void handleMessage(Message msg) {
		if (this.activityRef.get() != null) {
			((ThrirdLayerActivity) this.activityRef.get()).handleMessage(msg);
		}
	}
}
