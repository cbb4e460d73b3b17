/*
 * Receives a city choice, keeps the city and province ids on ModifiedDataActivity as decimal
 * strings, and shows the name without its trailing 市.
 */
package com.torlevia.account.ui;

import com.torlevia.ZQKJActivity;
import com.torlevia.util.CitySelectListener;

final class CityPickedCallback implements CitySelectListener {
	
	private final ModifiedDataActivity activity;
	
	CityPickedCallback(ModifiedDataActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onCitySelected(String cityName, int cityId,
			int provinceId) {
		activity.city=cityId+"";
		activity.province=provinceId+"";
		// The name is cut at the last 市, which drops that character and anything after it, so
		// "广州市" becomes "广州". A name without 市 is kept whole.
		int indexTemp=cityName.lastIndexOf("市");
		if(indexTemp!=-1)
		{
			cityName=cityName.substring(0, cityName.lastIndexOf("市"));
		}
		// UserInfoLoadTask later overwrites this static from area_name.
		ZQKJActivity.userNote=cityName;
		activity.cityView.setText(cityName);
	}

}
