/*
 * Reads the package name from the downloaded APK, then re-runs itself every 5 seconds until that
 * package is installed, at which point it cancels the owner's pending check task and broadcasts
 * the name.
 */
package com.torlevia.zqinfo.content;

import android.content.Intent;
import android.content.pm.PackageInfo;

final class InstallCheckRunnable implements Runnable {
	 InstallCheckRunnable(ApkDownloader downloader)
	 {
		 owner = downloader;
	 }
	final ApkDownloader owner;
	@Override
	public final void run() {
		PackageInfo packInfo = this.owner.context
				.getPackageManager().getPackageArchiveInfo(this.owner.apkPath, 1);
		if (packInfo != null) {
			this.owner.packageName = packInfo.applicationInfo.packageName;
		}else {
			// An unreadable or missing archive yields no PackageInfo, so the name is reset to
			// empty rather than left stale.
			this.owner.packageName = "";
		}
		if (this.owner.isPackageInstalled(this.owner.packageName)) {
			owner.handler.removeCallbacks(owner.checkTask);
			Intent intent = new Intent(owner.scoreBroadcastAction);
			intent.putExtra("packageName", owner.packageName);
			owner.context.sendBroadcast(intent);
		} else {
			// Reposts this same instance, so the check repeats every 5000 ms with no retry limit
			// until the install is detected.
			owner.handler.postDelayed(this, 5000);
		}
	}
}
