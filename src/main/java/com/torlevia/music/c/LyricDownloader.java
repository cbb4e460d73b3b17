/*
 * Downloads a lyric file from a URL into the Fashion3g/music folder on external storage and saves
 * it as the given name plus .lrc. The constructor records the storage root only when storage is
 * mounted. downloadLyric first makes sure the folder exists through getMusicDir, then streams the
 * encoded URL into the file. I/O errors reach the caller; other exceptions are only logged.
 */
package com.torlevia.music.c;

import android.os.Environment;
import android.util.Log;

import com.torlevia.music.util.UrlEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class LyricDownloader {
	public static boolean downloading = false;
	String rootPath;
	/**
	 * Receives each read's byte count in downloadLyric; the starting value is replaced before it
	 * is ever used.
	 */
	int readCount = 2;

	public LyricDownloader() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator;
		} else {
			System.out.println("未发现SD卡");
		}
	}

	/**
	 * 返回歌词所在的根目录
	 */
	private static File getMusicDir() {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "Fashion3g"
				+ File.separator + "music");
		// 若歌词根目录不存在
		// 创造目录
		file.mkdirs();
		return file;
	}

	/**
	 * 下载歌词并保存为 .lrc 文件
	 * 
	 * @param fileName
	 *            歌词文件名（不含扩展名）
	 * @param path
	 *            歌词的网络地址
	 * @return 保存的文件
	 * @throws IOException 地址无效、创建文件或下载失败时
	 */
	public final File downloadLyric(String fileName, String path) throws IOException {
		File desFile = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			// mkdirs creates any missing parent folders and just returns false when they already
			// exist, so calling it again does no harm.
			getMusicDir();
			getMusicDir();
			// An existing file is reused, and the FileOutputStream below truncates it before the
			// new lyric is written.
			File file = new File(rootPath + "Fashion3g" + File.separator
					+ "music" + File.separator + fileName + ".lrc");
			// 若目标文件不存在
			if (!file.exists()) {
				file.createNewFile();
			}
			// An I/O failure from here on is thrown and may leave the file empty or partly written.
			desFile = file;
			path = UrlEncoder.encodeUrlPath(path);
			URL url = new URL(path);
			is = url.openConnection().getInputStream();

			os = new FileOutputStream(desFile);
			// Copies in 4 KiB chunks; read returns -1 at end of stream, and only readCount bytes
			// of each chunk are written.
			byte[] bs = new byte[1024*4];
			while ((readCount = is.read(bs)) != -1) {
				os.write(bs, 0, readCount);
			}
			os.flush();
		} catch (IOException e) {
			// 由调用者提示无歌词
			Log.i("queue","异常");
			throw e;
		} catch (Exception e) {
			// Non-I/O exceptions are swallowed, so the method still returns desFile, which is null
			// when the failure came before it was assigned.
			e.printStackTrace();
			Log.i("queue","异常");
		} finally {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return desFile;
	}

}
