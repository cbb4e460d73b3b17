/*
 * Handles back in SecondLayerListActivity: a screen opened with father "appdownload" sends message
 * 0 to ZQKJActivity's static handler instead of finishing, and every other screen just finishes.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

import com.torlevia.ZQKJActivity;

final class BackClickListener implements View.OnClickListener {

	final SecondLayerListActivity activity;

	BackClickListener(SecondLayerListActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View v) {
		if (activity.father.equals("appdownload")) {
			ZQKJActivity.handler.sendEmptyMessage(0);
		} else {
			activity.finish();
		}
	}
}
