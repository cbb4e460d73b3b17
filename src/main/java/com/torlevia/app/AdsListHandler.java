package com.torlevia.app;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.torlevia.util.HttpHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * 下载应用并打开安装界面：fetches the apk at url into /Fashion3g/Apps as fileName (an existing file
 * is kept), opens the installer on it and stops the service that started it.
 */
final class AdsListHandler implements Runnable {
	private static final String APK_DIR = "/Fashion3g/Apps";
	private final Service service;
	private final String url;
	private final String fileName;

	AdsListHandler(Service service, String url, String fileName) {
		this.service = service;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		try {
			// 中文和空格要先转义
			new HttpHelper().downloadFile(UrlEscaper.escape(this.url), APK_DIR, this.fileName);
			// Same folder HttpHelper writes to: the card when mounted, else the cache dir.
			File dir;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + APK_DIR);
			} else {
				dir = new File(this.service.getCacheDir() + File.separator + APK_DIR);
			}
			File apk = new File(dir, this.fileName);
			if (HttpHelper.lastSuccess && apk.exists()) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.service.startActivity(install);
			} else {
				Log.i("queue", "下载失败:" + this.url);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.service.stopSelf();
	}
}
