/*
 * Receives Baidu map search callbacks for the group-buy detail screen, and only the address result
 * is acted on. A successful lookup writes the coordinates into geocodedAddress before posting
 * message 1, so whatever handles that message finds the new value. A failed lookup posts message
 * 2.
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

final class GroupDetailsSearchListener implements MKSearchListener {
   final GroupDetails details;

   GroupDetailsSearchListener(GroupDetails details) {
      this.details = details;
   }

   public final void onGetAddrResult(MKAddrInfo mkAddrInfo, int resCode) {
      // resCode 0 counts as success. Coordinates arrive as integers scaled by one million: a
      // latitudeE6 of 31230416 becomes 31.230416, giving a string such as "31.230416,121.473701".
      if(resCode == 0) {
          this.details.geocodedAddress = mkAddrInfo.geoPt.getLatitudeE6() / 1000000.0 + "," + mkAddrInfo.geoPt.getLongitudeE6() / 1000000.0;
          this.details.handler.sendEmptyMessage(1);
      } else {
          this.details.handler.sendEmptyMessage(2);
      }

   }

   /**
    * The remaining callbacks are required by the MKSearchListener interface and have empty bodies
    * here.
    */
   public final void onGetBusDetailResult(MKBusLineResult mkBusLineResult, int resCode) {}

   public final void onGetDrivingRouteResult(MKDrivingRouteResult mkDrivingRouteResult, int resCode) {}

   public final void onGetPoiDetailSearchResult(int type, int resCode) {}

   public final void onGetPoiResult(MKPoiResult mkPoiResult, int type, int resCode) {}

   public final void onGetShareUrlResult(MKShareUrlResult mkShareUrlResult, int type, int resCode) {}

   public final void onGetSuggestionResult(MKSuggestionResult mkSuggestionResult, int resCode) {}

   public final void onGetTransitRouteResult(MKTransitRouteResult mkTransitRouteResult, int resCode) {}

   public final void onGetWalkingRouteResult(MKWalkingRouteResult mkWalkingRouteResult, int resCode) {}
}
