/*
 * Finds, fetches and parses the lyric file for one song on a background thread, then hands the
 * parsed lines to the player. run picks a source: an existing local file at lrcUrl; otherwise,
 * when online only, a cached copy under the external music folder named after the title; otherwise
 * a download through LyricDownloader into that path. loadLyric parses the file with its detected
 * charset into activity.lyricLines and pushes them to the static lrcView, after which lrcUpdater
 * is posted. Failures send message 1 on MusicPlayerActivity.messageHandler.
 */
package com.torlevia.music.ui;

import android.os.Environment;

import com.torlevia.music.c.LyricDownloader;
import com.torlevia.music.lrc.LrcParser;
import com.torlevia.music.service.PlaybackState;
import com.torlevia.net.FileCharsetDetector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** 歌词加载线程 **/
final class LyricLoadTask implements Runnable {
	final MusicPlayerActivity activity;
	String title;
	String lrcUrl;
	
	public LyricLoadTask(MusicPlayerActivity activity, String title, String lrcUrl) {
		this.activity = activity;
		this.title = title;//歌手
		this.lrcUrl = lrcUrl;//歌词下载地址
		// Each task installs a fresh parser on the activity, which loadLyric then uses.
		this.activity.lyricParser = new LrcParser();
	}

	/** 判断文件是否位于指定目录之下 **/
	private static boolean isInsideFolder(File file, File folder) {
		try {
			// The trailing separator keeps a sibling such as ".../music2/x.lrc" from matching
			// ".../music"; canonical paths resolve ".." and links first, and any IOException
			// counts as outside.
			String folderPath = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}

	/** 加载歌词 **/
	private void loadLyric(File lrcfile) {
		FileCharsetDetector detector= new FileCharsetDetector();
		try {
			FileInputStream ins = new FileInputStream(lrcfile);
			// The charset is detected from the file itself, so lyric files in different encodings
			// parse alike; the result replaces the activity's list rather than adding to it.
			activity.lyricLines = activity.lyricParser.parse(ins, detector.detectCharset(lrcfile));
			MusicPlayerActivity.lrcView.setLyrics(activity.lyricLines);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void run() {
		// The literal string "null" is treated the same as a missing URL.
		if (lrcUrl == null || "null".equals(lrcUrl)) {
			MusicPlayerActivity.messageHandler.sendEmptyMessage(1);
		}else{
			File file = new File(lrcUrl);
			if (file.exists()) {
				/**文件存在直接加载歌词文件**/
				if (file.exists()) {
					// Message 3 is sent before parsing begins, on both the local-file path and the
					// online path.
					MusicPlayerActivity.messageHandler.sendEmptyMessage(3);
					try {
						loadLyric(file);
						activity.lrcHandler.post(activity.lrcUpdater);
					} catch (Exception e) {
						e.printStackTrace();
						MusicPlayerActivity.messageHandler.sendEmptyMessage(1);
					}
				} else {
					MusicPlayerActivity.messageHandler.sendEmptyMessage(1);
				}
			} else {
				/**
				 * 下载歌词文件 **/
				if (PlaybackState.online) {
					MusicPlayerActivity.messageHandler.sendEmptyMessage(3);
					// Clears the previous song's lines so they are not kept while the new ones
					// load.
					if (activity.lyricLines.size() > 0) {
						activity.lyricLines.clear();
					}
					String musicDir = Environment.getExternalStorageDirectory() .getAbsolutePath() + File.separator + "Fashion3g" + File.separator + "music";
					String lrcFile = musicDir + File.separator 
							+ title + ".lrc";
					File lrc = new File(lrcFile);
					// A title containing path parts such as "../" can resolve outside musicDir;
					// such a file is neither read nor downloaded.
					if (!isInsideFolder(lrc, new File(musicDir))) {
						MusicPlayerActivity.messageHandler.sendEmptyMessage(1);
					} else if (lrc.exists() ) {
						/** 本地存在,读取本地文件 **/
						try {
							loadLyric(lrc);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						/** 本地不存在,下载文件 **/
						try {
							// The same path is loaded after the download. Only an IOException
							// other than MalformedURLException reports message 1; other failures
							// are only logged.
							new LyricDownloader().downloadLyric(title, lrcUrl);
							loadLyric(lrc);
						} catch (MalformedURLException e1) {
							e1.printStackTrace();
						} catch (IOException e2) {
							e2.printStackTrace();
							MusicPlayerActivity.messageHandler.sendEmptyMessage(1);
						} catch (Exception e3) {
							e3.printStackTrace();
						}
					}
					// Posted whether or not loading succeeded, so the lyric refresh restarts for
					// the new song.
					activity.lrcHandler.post(activity.lrcUpdater);
				} else {
					/** 无歌词文件,提示无歌词 **/
					MusicPlayerActivity.messageHandler.sendEmptyMessage(1);
				}
			}
		}
	}
}
