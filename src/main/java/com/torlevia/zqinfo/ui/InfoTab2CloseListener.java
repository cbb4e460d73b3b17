/*
 * Closes the favorites tab by finishing InfoTabActivity2 on any click of the attached view.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

/**
 * TAB2"关闭"监听器
 * 
 */
final class InfoTab2CloseListener implements View.OnClickListener {
	final InfoTabActivity2 activity;

	InfoTab2CloseListener(InfoTabActivity2 infotabactivity2) {
		this.activity = infotabactivity2;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
