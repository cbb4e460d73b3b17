package com.torlevia.video;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the head of the video into the player's file: every top-level box before the media data
 * (ftyp, moov...) and the media data's own box header. The file is first given the video's full
 * size, so that the movie box can be read and the segments written at their offsets. Then the
 * DownloadManager indexes the movie box and fetches the media data in segments.
 */
final class HeadLoadThread extends Thread {
	final VideoPlayer player;
	private final boolean recordExists;

	HeadLoadThread(VideoPlayer player, boolean recordExists) {
		this.player = player;
		this.recordExists = recordExists;
	}

	@Override
	public final void run() {
		long headSize = -1;
		try {
			headSize = loadHead();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (player.closed) {
			return;
		}
		if (headSize > 0) {
			player.cachedSize = headSize;
			player.downloader.startDownload(headSize, player.totalSize, false, recordExists);
		} else {
			player.handler.sendEmptyMessage(PlayerHandler.STREAM);
		}
	}

	/**
	 * Returns the bytes written, or -1 when the media data comes before the movie box (such a file
	 * can't be played before it is whole) or the size is unknown.
	 */
	private long loadHead() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(player.videoUrl).openConnection();
		conn.setConnectTimeout(20000);
		long total = conn.getContentLength();
		if (conn.getResponseCode() != 200 || total <= 0) {
			conn.disconnect();
			return -1;
		}
		player.totalSize = total;
		DataInputStream in = new DataInputStream(new BufferedInputStream(conn.getInputStream()));
		RandomAccessFile file = new RandomAccessFile(player.videoFile, "rw");
		long offset = -1;
		try {
			file.setLength(total);
			boolean movie = false;
			long position = 0;
			byte[] buff = new byte[1024 * 10];
			while (position + 8 <= total) {
				// Box header: 32-bit size and type; size 1 means a 64-bit size follows.
				long size = in.readInt() & 0xffffffffL;
				byte[] type = new byte[4];
				in.readFully(type);
				String name = new String(type, "ISO-8859-1");
				file.writeInt((int) size);
				file.write(type);
				int header = 8;
				if (size == 1) {
					size = in.readLong();
					file.writeLong(size);
					header = 16;
				}
				position += header;
				if ("mdat".equals(name)) {
					offset = movie ? position : -1;
					break;
				}
				if (size < header) {
					break;
				}
				movie |= "moov".equals(name);
				for (long left = size - header; left > 0;) {
					int n = in.read(buff, 0, (int) Math.min(buff.length, left));
					if (n < 0) {
						throw new IOException("video head cut short");
					}
					file.write(buff, 0, n);
					left -= n;
				}
				position += size - header;
			}
		} finally {
			file.close();
			in.close();
			conn.disconnect();
		}
		return offset;
	}
}
