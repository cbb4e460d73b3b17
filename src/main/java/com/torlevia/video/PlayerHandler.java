package com.torlevia.video;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread side of VideoPlayer. Codes 16 to 18 come from DownloadManager: 16 the segment index
 * is built (arg1 segments), 17 the file position reached (obj, a Long), 18 the download loop
 * ended. The player's own codes: ERROR a segment failed, WATCH the buffer check once a second,
 * STREAM the head could not be fetched or has no movie box.
 */
final class PlayerHandler extends Handler {
	static final int INDEXED = 16;
	static final int PROGRESS = 17;
	static final int DONE = 18;
	static final int ERROR = 19;
	static final int WATCH = 20;
	static final int STREAM = 21;
	/**
	 * Failed segment downloads before the player streams the URL instead.
	 */
	static final int MAX_ERRORS = 3;

	final VideoPlayer player;

	PlayerHandler(VideoPlayer player) {
		this.player = player;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (player.closed) {
			return;
		}
		switch (msg.what) {
		case INDEXED:
			player.indexed = true;
			if (msg.arg1 == 0) {
				// No sync samples to cut the file at.
				player.playStream();
			}
			break;
		case PROGRESS:
			player.cachedSize = Math.max(player.cachedSize, (Long) msg.obj);
			if (!player.streaming) {
				player.statusText.setText("已缓冲 " + (player.totalSize > 0 ? player.cachedSize * 100 / player.totalSize : 0) + "%");
				if (!player.started && player.indexed && player.downloader.isPositionReady(0)) {
					player.playFile();
				}
			}
			break;
		case DONE:
			if (player.streaming) {
				break;
			}
			if (player.cachedSize >= player.totalSize) {
				player.statusText.setText("已缓存");
				if (!player.started) {
					player.playFile();
				}
			} else if (!player.started) {
				player.playStream();
			}
			break;
		case ERROR:
			player.errorCount++;
			if (!player.streaming) {
				player.statusText.setText("网络异常，正在重试…");
				if (player.errorCount >= MAX_ERRORS) {
					player.playStream();
				}
			}
			break;
		case STREAM:
			player.playStream();
			break;
		case WATCH:
			// Pauses while the segment at the playing position is still missing, and plays on once
			// it is there.
			if (player.started && !player.streaming && player.indexed) {
				boolean ready = player.downloader.isPositionReady(player.videoView.getCurrentPosition() / 1000);
				if (!ready && player.videoView.isPlaying()) {
					player.videoView.pause();
					player.waiting = true;
					player.statusText.setText("正在缓冲…");
				} else if (ready && player.waiting) {
					player.waiting = false;
					player.videoView.start();
				}
			}
			sendEmptyMessageDelayed(WATCH, 1000);
			break;
		}
	}
}
