/*
 * Mutable record of one segment: its first sample time, byte range and status, which the download
 * task sets to 1 while fetching, 2 when done and 0 on failure.
 */
package com.torlevia.video.download;

/**
 * 
 * 功能: 分段信息
 * 
 */
final class SegmentInfo {
	double				endTime;

	long					startOffset;

	long					endOffset;

	int						status;
	long					length;

	final DownloadManager	owner;

	public SegmentInfo(DownloadManager owner) {
		this.owner = owner;
		this.status = 0;
	}

	@Override
	public final String toString() {
		return "EndTime: <" + this.endTime + ">, fileOffset(" + this.startOffset + " -> " + this.endOffset + "), isFinish: "
				+ this.status;
	}

}
