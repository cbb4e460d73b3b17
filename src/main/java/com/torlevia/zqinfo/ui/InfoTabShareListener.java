/*
 * On click, opens a CityPicker over the activity's parent and starts province selection, reporting
 * the choice to activity.locationListener.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

import com.torlevia.util.CityPicker;

/**信息TAB点击分享事件监听器
 * 
 */
final class InfoTabShareListener implements View.OnClickListener {

	final InfoTabActivity0 activity;

	InfoTabShareListener(InfoTabActivity0 infotabactivity) {
		activity = infotabactivity;
	}

	@Override
	public final void onClick(View v) {
		CityPicker cpk = new CityPicker(activity.getParent());
		cpk.selectProvince(activity.locationListener);
	}
}
