/*
 * Stand-in for the Baidu map SDK's search module (com.baidu.mapapi.search), which no registry
 * serves. Geocoding is not rebuilt: the answer is built from the request. An address written as
 * "latitude,longitude" (degrees) is that point; any other address gets a point that its text
 * alone fixes, inside China's latitudes and longitudes, the same on every call; an empty address
 * is not found (error 100). The answer reaches the listener that init() set before geocode() was
 * called, later on the main thread, as the SDK's network answer would; a search not yet
 * initialised answers nobody.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {

	private static final int ERROR_RESULT_NOT_FOUND = 100;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public void init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
	}

	public void geocode(final String address, final String city) {
		final MKSearchListener listener = this.listener;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				GeoPoint point = locate(address, city);
				if (point == null) {
					listener.onGetAddrResult(null, ERROR_RESULT_NOT_FOUND);
					return;
				}
				MKAddrInfo info = new MKAddrInfo();
				info.geoPt = point;
				listener.onGetAddrResult(info, 0);
			}
		});
	}

	private static GeoPoint locate(String address, String city) {
		if (address == null || address.trim().length() == 0) {
			return null;
		}
		String[] parts = address.split(",");
		if (parts.length == 2) {
			try {
				return new GeoPoint((int) Math.round(Double.parseDouble(parts[0].trim()) * 1e6),
						(int) Math.round(Double.parseDouble(parts[1].trim()) * 1e6));
			} catch (NumberFormatException e) {
				// not coordinates: an address like any other
			}
		}
		int hash = ((city == null ? "" : city) + "|" + address.trim()).hashCode();
		// Latitude 18 to 53 degrees, longitude 73 to 135 degrees.
		int latitudeE6 = 18000000 + (int) ((hash & 0xffffL) * 35000000L / 0x10000L);
		int longitudeE6 = 73000000 + (int) (((hash >>> 16) & 0xffffL) * 62000000L / 0x10000L);
		return new GeoPoint(latitudeE6, longitudeE6);
	}
}
