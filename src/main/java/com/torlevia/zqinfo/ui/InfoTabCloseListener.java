/*
 * Finishes InfoTabActivity0 when its close button is clicked, with no confirmation.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

/**
 * 信息TAB关闭按钮事件
 * 
 */
final class InfoTabCloseListener implements View.OnClickListener {

	final InfoTabActivity0 activity;

	InfoTabCloseListener(InfoTabActivity0 infotabactivity) {
		activity = infotabactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
