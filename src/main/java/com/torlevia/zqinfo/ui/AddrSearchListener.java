/*
 * Receives map search results but acts only on address lookups. A successful lookup stores the
 * point on the activity as a "latitude,longitude" string and sends message 28 to its handler. Any
 * error code sends 29 instead. Every other search callback is left empty.
 */
package com.torlevia.zqinfo.ui;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

final class AddrSearchListener implements MKSearchListener {
   final ThrirdLayerActivity activity;

	
	AddrSearchListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void onGetAddrResult(MKAddrInfo res, int error) {
		if (error == 0) {
			// The E6 values are integer microdegrees, and dividing by 1e6 gives decimal degrees.
			// For example, 39915000 and 116404000 become the string "39.915,116.404".
			activity.geoAddress = new StringBuilder(String.valueOf(res.geoPt.getLatitudeE6() / 1e6)).append(",").append(
					res.geoPt.getLongitudeE6() / 1e6).toString();
			// geoAddress is written before the message is sent, so the handler reads the new
			// value.
			activity.messageHandler.sendEmptyMessage(28);
		} else {
			activity.messageHandler.sendEmptyMessage(29);
		}
	}
	
	public final void onGetPoiResult(MKPoiResult res, int type, int error) {
		
	}
		
	public final void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
		
	}
	
	public final void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		
	}
	
	public final void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		
	}
	
	public final void onGetBusDetailResult(MKBusLineResult result, int iError) {
		
	}
	
	public final void onGetSuggestionResult(MKSuggestionResult result, int iError) {
		
	}

	public final void onGetPoiDetailSearchResult(int type, int iError) {
		
	}

	public final void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
		
	}
}
