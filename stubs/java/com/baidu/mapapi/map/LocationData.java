/*
 * Stand-in for the Baidu map SDK's location data (com.baidu.mapapi.map), which no registry serves:
 * the point, accuracy and heading that MyLocationOverlay shows.
 */
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
