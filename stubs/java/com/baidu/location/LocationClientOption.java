/*
 * Stand-in for the Baidu location SDK's request options (com.baidu.location), which no registry
 * serves. The stand-in has no GPS, network positioning, POI search or fix cache, so only the
 * address type changes its answer: "all" asks for the city with each fix. The other options are
 * taken and change nothing.
 */
package com.baidu.location;

public class LocationClientOption {

	String addrType = "";

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setPriority(int priority) {
	}

	public void setPoiDistance(float poiDistance) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}

	public void disableCache(boolean disable) {
	}
}
