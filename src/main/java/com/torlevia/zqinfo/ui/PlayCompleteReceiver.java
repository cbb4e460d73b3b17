/*
 * Handles one playback broadcast. A true "isPlayComplete" extra runs onPlayComplete. Afterwards
 * the receiver unregisters itself and resumes the activity.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PlayCompleteReceiver extends BroadcastReceiver {
   final ThrirdLayerActivity activity;

	
	private PlayCompleteReceiver(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	PlayCompleteReceiver(ThrirdLayerActivity activity, byte b) {
		this(activity);
	}
	
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
		    this.activity.noVideo = intent.getBooleanExtra("isPlayComplete", false);

		    if (this.activity.noVideo) {
		    	this.activity.onPlayComplete();
		    }
		}

		// Unregistering here means each registration handles a single broadcast. A null intent
		// still unregisters and resumes.
		this.activity.unregisterReceiver(this);
		this.activity.resumeAfterPlayback();
	}
}
