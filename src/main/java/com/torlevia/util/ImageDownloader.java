package com.torlevia.util;

/**
 * 下载图片到本地目录。The name its callers use for HttpHelper.downloadFile: the path is relative to
 * external storage, or to the cache dir when none is mounted, and the call returns when the file is
 * written.
 */
public final class ImageDownloader {

	public final void download(String url, String dirPath, String fileName) {
		new HttpHelper().downloadFile(url, dirPath, fileName);
	}
}
