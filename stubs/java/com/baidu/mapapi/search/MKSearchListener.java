/*
 * Stand-in for the Baidu map SDK's search listener (com.baidu.mapapi.search), which no registry
 * serves. MKSearch hands it the geocode answers (error 0 on success); the other searches are not
 * started by the app.
 */
package com.baidu.mapapi.search;

public interface MKSearchListener {
	void onGetAddrResult(MKAddrInfo result, int iError);

	void onGetBusDetailResult(MKBusLineResult result, int iError);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);

	void onGetPoiDetailSearchResult(int type, int iError);

	void onGetPoiResult(MKPoiResult result, int type, int iError);

	void onGetShareUrlResult(MKShareUrlResult result, int type, int iError);

	void onGetSuggestionResult(MKSuggestionResult result, int iError);

	void onGetTransitRouteResult(MKTransitRouteResult result, int iError);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError);
}
