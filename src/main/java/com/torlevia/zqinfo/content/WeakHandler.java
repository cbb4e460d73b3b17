/*
 * Forwards every message on this handler to ApkDownloader.onDownloadTick through a weak reference,
 * so queued ticks do not keep the downloader reachable; once it is collected, messages are
 * ignored.
 */
package com.torlevia.zqinfo.content;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

 final class WeakHandler extends Handler {
	private WeakReference ownerRef;

	public WeakHandler(ApkDownloader downloader) {
		this.ownerRef = new WeakReference(downloader);
	}

	@Override
	public final void handleMessage(Message message) {
		if (this.ownerRef.get() != null)
			((ApkDownloader) this.ownerRef.get()).onDownloadTick();
	}
}
