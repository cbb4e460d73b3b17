/*
 * Receives the map SDK's search results for the coupon details screen; only address lookups are
 * acted on. A successful lookup stores the coordinates in details.location and asks
 * details.handler to open the external map app (message 1). A failed lookup asks for the in-app
 * map instead (message 2).
 */
package com.torlevia.coupon.ui;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

final class CouponMapSearchListener implements MKSearchListener {
	final CouponDetails details;
	CouponMapSearchListener(CouponDetails details)
	{
		this.details=details;
	}
	@Override
	public final void onGetAddrResult(MKAddrInfo info, int error) {
		// Error 0 is treated as success, and any other code takes the fallback path.
		if(error == 0){
			// E6 values are microdegrees, and dividing by the double 1E6 keeps the decimals:
			// 39915000 and 116404000 become "39.915,116.404".
			details.location = info.geoPt.getLatitudeE6()/ 1E6+","+info.geoPt.getLongitudeE6()/ 1E6;
			details.handler.sendEmptyMessage(1);
		}else{
			details.handler.sendEmptyMessage(2);
		}
	}

	/**
	 * The remaining callbacks are required by MKSearchListener and are left empty, so those result
	 * types are ignored.
	 */
	@Override
	public final void onGetBusDetailResult(MKBusLineResult result, int error) {
		
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
		
	}

	@Override
	public final void onGetPoiDetailSearchResult(int type, int error) {
		
	}

	@Override
	public final void onGetPoiResult(MKPoiResult result, int type, int error) {
		
	}

	@Override
	public final void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
		
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult result, int error) {
		
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
		
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
		
	}
}
