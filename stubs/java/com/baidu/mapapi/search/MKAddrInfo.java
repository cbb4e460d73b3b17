/*
 * Stand-in for the Baidu map SDK's geocode result (com.baidu.mapapi.search), which no registry
 * serves: the point that MKSearch found for an address.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
	public GeoPoint geoPt;
}
