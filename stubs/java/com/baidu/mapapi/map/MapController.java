/*
 * Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map), which no registry
 * serves. Map drawing is not rebuilt: the controller keeps the map's centre and zoom level, which
 * MapView saves with the activity's state.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;
	GeoPoint center;
	float zoom = 12f;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** Whether the map answers taps; the stand-in's map has nothing to tap. */
	public void enableClick(boolean enabled) {
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		mapView.invalidate();
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
		mapView.invalidate();
	}

	/** Moves the map to the point; without drawing there is nothing to animate. */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
