/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location), which no registry serves.
 * The device location is not rebuilt: each start() hands the registered listeners one fix, on the
 * main thread, taken from the system property "baidu.location" = "latitude,longitude[,city]"
 * (degrees, e.g. "39.915,116.404,北京市"), which a test or the start command sets. Without that
 * setting the device has no fix and no listener is called.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private final Runnable deliverFix = new Runnable() {
		@Override
		public void run() {
			BDLocation location = readFix();
			if (location == null) {
				return;
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** The developer key; the stand-in asks no server to check it. */
	public void setAK(String key) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		mainHandler.removeCallbacks(deliverFix);
		mainHandler.post(deliverFix);
	}

	public void stop() {
		mainHandler.removeCallbacks(deliverFix);
	}

	private BDLocation readFix() {
		String setting = System.getProperty("baidu.location");
		if (setting == null || setting.trim().length() == 0) {
			return null;
		}
		String[] parts = setting.split(",", 3);
		double latitude = Double.parseDouble(parts[0].trim());
		double longitude = Double.parseDouble(parts[1].trim());
		String city = null;
		if (parts.length > 2 && "all".equals(option.addrType)) {
			city = parts[2].trim();
		}
		return new BDLocation(latitude, longitude, city);
	}
}
