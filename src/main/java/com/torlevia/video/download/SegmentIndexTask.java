/*
 * Parses the owner's local file as an ISO media file and rebuilds the owner's segment list from
 * its sync samples, one segment per 5-unit span of sample time. It then calls onSegmentsIndexed,
 * then markCachedSegments with the constructor arguments; if opening or parsing fails, only a
 * stack trace is printed.
 */
package com.torlevia.video.download;

import com.coremedia.iso.IsoFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

/**
 * 
 * 功能: 解析本地视频文件并建立分段索引
 * 
 */
final class SegmentIndexTask implements Runnable {

	private final long			startTime;
	private final long			endTime;
	private final boolean		seek;
	private final boolean		autoStart;

	final DownloadManager	owner;

	/**
	 * 
	 * 构造函数
	 * 
	 */
	SegmentIndexTask(DownloadManager owner, long endTime, long startTime, boolean seek, boolean autoStart) {
		this.owner = owner;
		this.endTime = endTime;
		this.startTime = startTime;
		this.seek = seek;
		this.autoStart = autoStart;
	}

	@Override
	public final void run() {
		IsoFile isoFile = null;

		try {
			FileChannel fc = new RandomAccessFile(this.owner.localPath, "r").getChannel();
			isoFile = new IsoFile(fc);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (isoFile != null) {
			TrackSampleIndex tsi = new TrackSampleIndex(isoFile);
			this.owner.segments.clear();
			SegmentInfo e = null;
			for (int i = 0; i < tsi.syncSampleNumbers.length; i++) {
				if (null == e) {
					e = new SegmentInfo(this.owner);
					e.endTime = tsi.sampleTimes[i];
					e.startOffset = tsi.sampleOffsets[i];
				}

				// A segment closes at the first sample whose time reaches 5 times the next segment
				// number, and i-- rereads that sample as the next start. For example, times 0, 3,
				// 6 close segment one at sample 6's offset and open segment two there.
				if (!(tsi.sampleTimes[i] < (this.owner.segments.size() + 1) * 5)) {
					e.endOffset = tsi.sampleOffsets[i];
					this.owner.segments.add(e);
					e = null;
					i--;
				}
			}
			if (null != e) {
				// The last open segment's end comes from the endTime argument.
				e.endOffset = this.endTime;
				this.owner.segments.add(e);
			}
			this.owner.onSegmentsIndexed();
			this.owner.markCachedSegments(this.startTime, this.endTime, this.seek, this.autoStart);
		}
	}

}
