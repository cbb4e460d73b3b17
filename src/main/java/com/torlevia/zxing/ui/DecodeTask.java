package com.torlevia.zxing.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * 后台解码一帧图像，完成后在主线程交回扫描界面
 */
final class DecodeTask extends AsyncTask<Bitmap, Void, String> {
	final CaptureActivity activity;

	DecodeTask(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(Bitmap... frames) {
		return CaptureActivity.decode(frames[0]);
	}

	@Override
	protected final void onPostExecute(String code) {
		super.onPostExecute(code);
		if (activity.isFinishing()) {
			return;
		}
		activity.handleDecode(code);
	}
}
