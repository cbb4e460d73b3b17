package com.torlevia;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Location answer of the splash screen: the first fix that names a city stops the client, keeps
 * the position in LogoActivity.latitude/longitude and stores that city through saveCityInfo.
 */
final class LogoLocationListener implements BDLocationListener {
	final LogoActivity activity;

	LogoLocationListener(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A fix without a city leaves the client scanning every 5000 ms; one city is stored once.
		if (location == null || location.getCity() == null || this.activity.isCityResolved)
			return;
		this.activity.locationClient.stop();
		LogoActivity.latitude = String.valueOf(location.getLatitude());
		LogoActivity.longitude = String.valueOf(location.getLongitude());
		this.activity.cityName = location.getCity();
		this.activity.saveCityInfo();
	}

	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
	}
}
