/*
 * Handles a broadcast that names a package. If that app is installed, it is launched through the
 * package manager's launch intent. In every case, prize data is reloaded five seconds later.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageLaunchReceiver extends BroadcastReceiver {
   final ThrirdLayerActivity activity;

	
	private PackageLaunchReceiver(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	PackageLaunchReceiver(ThrirdLayerActivity activity, byte b) {
		this(activity);
	}
	
	public final void onReceive(Context context, Intent intent) {
		this.activity.apkPackageName = intent.getStringExtra("packageName");
		this.activity.appInstalled = this.activity.isAppInstalled(this.activity.apkPackageName);
		
		if (this.activity.appInstalled) {
			final Intent appIntent = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.apkPackageName);
			// A package with no launcher activity gives a null intent, and then nothing is
			// started.
			if (appIntent != null) {
				this.activity.startActivity(appIntent);
			}
		}
		
		// Prize data is reloaded 5 seconds later, without blocking the main thread that runs
		// onReceive.
		this.activity.messageHandler.postDelayed(new Runnable() {
			public void run() {
				activity.loadPrizeData();
			}
		}, 5000);
	}
}
