package com.torlevia.zxing.ui;

import android.view.View;

/**
 * 返回：关闭扫描界面
 */
final class CaptureBackClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	CaptureBackClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
