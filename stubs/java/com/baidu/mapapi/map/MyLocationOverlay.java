/*
 * Stand-in for the Baidu map SDK's my-location overlay (com.baidu.mapapi.map), which no registry
 * serves. Map drawing is not rebuilt: the overlay holds the location data it would draw.
 */
package com.baidu.mapapi.map;

public class MyLocationOverlay {

	private LocationData data;
	private boolean compassEnabled;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compassEnabled = true;
	}
}
