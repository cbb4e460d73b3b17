/*
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map), which no registry serves.
 * Map drawing is not rebuilt: the view shows only the child views added to it (e.g. a popup),
 * placed by their LayoutParams' alignment, and keeps its overlays and its controller's centre and
 * zoom, which it saves with the activity's state.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final MapController controller = new MapController(this);
	private final List<Object> overlays = new ArrayList<Object>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	/** The overlays shown over the map, topmost last. */
	public List<Object> getOverlays() {
		return overlays;
	}

	/** Shows changed overlays and controller state. */
	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putFloat("map_zoom", controller.zoom);
		if (controller.center != null) {
			outState.putInt("map_latitude_e6", controller.center.getLatitudeE6());
			outState.putInt("map_longitude_e6", controller.center.getLongitudeE6());
		}
	}

	public void onRestoreInstanceState(Bundle savedState) {
		controller.setZoom(savedState.getFloat("map_zoom", controller.zoom));
		if (savedState.containsKey("map_latitude_e6")) {
			controller.setCenter(new GeoPoint(savedState.getInt("map_latitude_e6"),
					savedState.getInt("map_longitude_e6")));
		}
	}

	/**
	 * Places a child view over the map: align is a Gravity value (e.g. 81, bottom and
	 * horizontally centred); the geo point it is anchored at is not drawn.
	 */
	public static class LayoutParams extends FrameLayout.LayoutParams {

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height, align);
		}
	}
}
