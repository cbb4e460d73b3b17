/*
 * Stand-in for the Baidu location SDK's location fix (com.baidu.location), which no registry
 * serves. LocationClient builds it from the location setting (see LocationClient).
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy of the fix in metres: the setting gives an exact point. */
	public float getRadius() {
		return 0f;
	}

	/** Heading in degrees; the stand-in's fixes stand still. */
	public float getDerect() {
		return 0f;
	}

	/** The city of the fix, e.g. "北京市"; null when the setting names none. */
	public String getCity() {
		return city;
	}
}
