package com.torlevia.video.download;

/**
 * 
 * 功能: 下载单个分段
 * 
 */
final class SegmentDownloadTask implements Runnable {

	private final SegmentInfo	segment;
	final DownloadManager	owner;

	SegmentDownloadTask(DownloadManager owner, SegmentInfo segment) {
		this.owner = owner;
		this.segment = segment;
	}

	@Override
	public final void run() {
		try {
			// Status goes 0 → 1 → 2. Any exception resets it to 0 and notifies the listener.
			this.segment.status = 1;
			this.owner.downloadSegment(this.segment);
			this.segment.status = 2;

			boolean startLoop;
			synchronized (this.owner) {
				this.owner.currentIndex = this.owner.seekIndex;
				startLoop = !this.owner.downloading;
				if (startLoop) {
					this.owner.downloading = true;
					this.owner.currentIndex++;
				}
			}
			// The loop runs outside the lock, so a seek on the main thread does not wait for it.
			if (startLoop) {
				this.owner.downloadPending();
			}
		} catch (Exception e) {
			this.segment.status = 0;
			if (null != this.owner.listener)
				this.owner.listener.onError();

			e.printStackTrace();
		}
	}

}
