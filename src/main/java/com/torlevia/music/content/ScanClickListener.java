/*
 * Handles the scan screen's buttons: return closes the activity, and OK shows a spinner dialog and
 * runs the activity's scanTask on a new background thread.
 */
package com.torlevia.music.content;

import android.app.ProgressDialog;
import android.view.View;

import com.torlevia.R;

final class ScanClickListener implements View.OnClickListener {
	final ScanMusicActivity activity;

	ScanClickListener(ScanMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_ib_return:
			activity.finish();
			break;
		case R.id.btn_scan_ok:
			// The dialog is built once and kept on the activity, so later taps reuse it.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(
						activity);
				activity.progressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			}
			activity.progressDialog.setTitle("扫描歌曲");
			activity.progressDialog.setMessage("正在扫描歌曲,请稍后...");
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
			new Thread(activity.scanTask).start();
			break;
		}
	}
}
