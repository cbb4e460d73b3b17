/*
 * Downloads a remote video into a local file in byte-range segments, reports progress to a Handler
 * and keeps the cached size in VideoInfoDao. startDownload submits a SegmentIndexTask to a
 * five-thread pool; markCachedSegments flags segments inside the cached size as done and runs
 * downloadPending, which fetches the remaining idle segments in order from currentIndex. seekTo
 * submits a separate SegmentDownloadTask for an idle segment at a seek time, and stop saves
 * progress and closes the DAO.
 */
package com.torlevia.video.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torlevia.video.database.VideoInfoDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager {

	VideoInfoDao cacheDao = null;

	private Handler handler = null;

	private String url;

	String localPath;

	/**
	 * Segments in ascending offset and time order; markCachedSegments, isPositionReady and seekTo
	 * all stop scanning at the first segment past their limit.
	 */
	final ArrayList segments = new ArrayList();

	ErrorListener listener = null;

	boolean finished = false;

	boolean downloading = false;

	private boolean stopped = false;

	/**
	 * Position of the next segment the sequential loop looks at; -1 until markCachedSegments sets
	 * it to 0.
	 */
	int currentIndex = -1;

	int seekIndex = -1;

	private final int maxThreads = 5;

	private final int stateIdle = 0;

	private final int stateLoading = 1;

	private final int stateDone = 2;

	private final ExecutorService executor = Executors.newFixedThreadPool(maxThreads);

	String videoName;

	public DownloadManager(Context context, Handler handler, String url, String localPath, String videoName) {
		this.cacheDao = new VideoInfoDao(context);
		this.handler = handler;
		this.url = url;
		this.localPath = localPath;
		this.videoName = videoName;
	}

	// Marks the segments already inside the cached range as done, records the video if needed and resumes downloading.
	void markCachedSegments(long cachedSize, long totalSize, boolean cacheComplete, boolean recordExists) {
		currentIndex = 0;
		for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
			SegmentInfo segment = (SegmentInfo) iterator.next();
			// Segments whose end offset is at most cachedSize count as done; with ends 100, 200
			// and 300 and cachedSize 250, the first two are marked and currentIndex becomes 2.
			if (segment.endOffset > cachedSize) {
				break;
			}
			segment.status = stateDone;
			currentIndex++;
		}
		// A complete cache downloads nothing and inserts no record.
		if (!cacheComplete) {
			if (!recordExists) {
				cacheDao.insertVideo(videoName, cachedSize, totalSize);
			}
			downloadPending();
		}
	}

	// Called by SegmentIndexTask once segments holds the new index: message 16 carries the segment
	// count in arg1, so the player knows whether the file can be fetched and played in segments.
	final void onSegmentsIndexed() {
		handler.obtainMessage(16, segments.size(), 0).sendToTarget();
	}

	void downloadSegment(SegmentInfo segment) throws IOException {
		URL u = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		conn.setConnectTimeout(20000);
		conn.setRequestProperty("Range", "bytes=" + segment.startOffset + "-" + segment.endOffset);
		// Each segment opens its own file handle and seeks to its start, so segments can be
		// written in any order; "rws" writes content and metadata synchronously.
		RandomAccessFile fos = new RandomAccessFile(new File(localPath), "rws");
		InputStream is = null;
		try {
			fos.seek(segment.startOffset);
			is = conn.getInputStream();
			segment.length = 0;
			byte[] buff = new byte[1024 * 10];
			int nbytes = 0;
			while ((nbytes = is.read(buff)) != -1 && !stopped) {
				fos.write(buff, 0, nbytes);
				segment.length += nbytes;
				Message msg = handler.obtainMessage();
				msg.what = 17;
				// Message 17 holds the absolute file position reached: a segment starting at 1000
				// that has read 4096 bytes reports 5096.
				msg.obj = segment.startOffset + segment.length;
				handler.sendMessage(msg);
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} finally {
				fos.close();
			}
		}
	}

	final void downloadPending() {
		downloading = true;
		while (true) {
			boolean finished = true;
			for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
				SegmentInfo segment = (SegmentInfo) iterator.next();
				if (segment.status != stateDone) {
					finished = false;
					break;
				}
			}
			if (finished == true || stopped) {
				break;
			}
			if (currentIndex < segments.size()) {
				SegmentInfo segment = (SegmentInfo) segments.get(currentIndex);
				// A segment that is loading or done is skipped; a failed one goes back to idle
				// without advancing currentIndex, so the next pass tries it again.
				if (segment.status == stateIdle) {
					try {
						segment.status = stateLoading;
						downloadSegment(segment);
						segment.status = stateDone;
						currentIndex++;
					} catch (Exception e) {
						segment.status = stateIdle;
						if (listener != null) {
							listener.onError();
						}
						e.printStackTrace();
					}
				} else {
					currentIndex++;
				}
			} else {
				break;
			}
		}
		// Message 18 is sent whether the loop ended by completion, by stop or by running past the
		// last segment.
		handler.sendEmptyMessage(18);
		downloading = false;
	}

	public final void startDownload(long size, long totalTime, boolean movHead, boolean movEnd) {
		stopped = false;
		finished = false;
		executor.submit(new SegmentIndexTask(this, totalTime, size, movHead, movEnd));
	}

	public final void setListener(ErrorListener listener) {
		this.listener = listener;
	}

	public final void stop(boolean isFinished, long cachedSize) {
		stopped = true;
		// After shutdown the pool accepts no new tasks, so later startDownload or seekTo
		// submissions are rejected.
		executor.shutdown();
		if (cacheDao != null) {
			if (!isFinished && cachedSize > 0) {
				saveProgress(cachedSize);
			}
			cacheDao.close();
		}
	}

	public final boolean isFinished() {
		return finished;
	}

	public final boolean isPositionReady(long position) {
		int index = -1;
		for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
			SegmentInfo segment = (SegmentInfo) iterator.next();
			// index ends at the last segment whose endTime is at most position; with end times
			// 10000, 20000 and 30000, position 15000 checks the first segment, and a position
			// before the first end time returns true.
			if (segment.endTime > position) break;
			index++;
		}
		if (index >= 0 && index < segments.size()) {
			SegmentInfo seg = (SegmentInfo) segments.get(index);
			return seg.status != stateIdle && seg.status != stateLoading;
		}
		return true;
	}

	public final long[] getCacheInfo(String videoName) {
		return cacheDao.queryCacheSizes(videoName);
	}

	public final synchronized void seekTo(long seekMsec) {
		seekIndex = -1;
		for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
			SegmentInfo segment = (SegmentInfo) iterator.next();
			if (segment.endTime > seekMsec) break;
			seekIndex++;
		}
		if (seekIndex >= 0 && seekIndex < segments.size()) {
			SegmentInfo segment = (SegmentInfo) segments.get(seekIndex);
			if (segment.status == stateIdle) {
				executor.submit(new SegmentDownloadTask(this, segment));
			}
		}
	}

	public final void saveProgress(long cachedSize) {
		cacheDao.updateCacheSize(videoName, cachedSize);
	}
}
