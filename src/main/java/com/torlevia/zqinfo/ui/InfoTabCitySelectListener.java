/*
 * Applies a city picked in the selection dialog: when its name differs from the last one, it
 * updates the static currentCity and locationInfo, the city button and the zqkj_info preferences,
 * then reloads content and broadcasts android.intent.classify.city.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;

final class InfoTabCitySelectListener implements com.torlevia.util.CitySelectListener {

	final InfoTabActivity0 activity;

	String previousCity = null;
	String currentCity = null;

	InfoTabCitySelectListener(final InfoTabActivity0 activity) {
		this.activity = activity;
	}

	//弹出城市选择对话框城市信息
	@Override
	public void onCitySelected(String cityName, final int provinceId,
			final int cityId) {
		// Drops the last 市 and what follows, e.g. 杭州市 becomes 杭州.
		if (cityName.lastIndexOf("市") != -1) {
			cityName = cityName.substring(0, cityName.lastIndexOf("市"));
		}
		// On the first call the located city in locationInfo[0] counts as previous, so choosing it
		// again changes nothing.
		if (currentCity == null) {
			currentCity = InfoTabActivity0.locationInfo[0];
		}
		previousCity = currentCity;
		currentCity = cityName;
		if (!cityName.equals(previousCity)) {
			InfoTabActivity0.currentCity = cityName;
			this.activity.cityButton.setText(cityName);
			activity.prefs = activity.getSharedPreferences(
					"zqkj_info", 0);
			activity.prefs.edit()
					.putString("cityName", cityName)
					.putString("provinceId",
							String.valueOf(provinceId))
					.putString("cityId",
							String.valueOf(cityId)).commit();
			//重新定位信息内容
			InfoTabActivity0.locationInfo = new String[] { cityName, String.valueOf(provinceId), String.valueOf(cityId) };
			activity.requestTask();
			Intent intent = new Intent("android.intent.classify.city");
			// 发送广播
			activity.sendBroadcast(intent);
		}
		
	}
	
}
