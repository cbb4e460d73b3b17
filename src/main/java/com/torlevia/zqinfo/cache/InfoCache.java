package com.torlevia.zqinfo.cache;

import android.os.Environment;

import java.io.File;

/**
 * 广告详情图片的本地缓存。The detail images the info screens save on the card; the main screen
 * clears them when it closes, so the next start fetches them fresh.
 */
public final class InfoCache {
	private final File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Fashion3g/AdsImages/DetailImages/");

	public final void clear() {
		File[] files = this.cacheDir.listFiles();
		// A missing folder lists as null: nothing is cached.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile())
				files[i].delete();
		}
	}
}
