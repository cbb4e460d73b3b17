/*
 * Handles the result of an address lookup for the map activity. A nonzero error closes the loading
 * dialog and shows a not-found toast. On success it places a marker at the found point, moves and
 * zooms the map there, positions the popup view and fills it with the company name. Every other
 * search callback is empty.
 */
package com.torlevia;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView.LayoutParams;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图搜索监听器
 */
final class MapSearchListener implements MKSearchListener {
	final BMapActivity activity;
	
	MapSearchListener(BMapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onGetAddrResult(MKAddrInfo result, int iError) {
		// Any nonzero code takes this branch, and result is not read on this path.
		if (iError != 0) {
			if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
				this.activity.loadingDialog.dismiss();
			}
			Toast.makeText(this.activity, "没有找到该公司位置", Toast.LENGTH_LONG).show();
		} else {
			// A new overlay is added on each successful result, so repeated lookups add markers to
			// the map's overlay list rather than replacing one.
			ItemizedOverlay myOverlay = new ItemizedOverlay(null, this.activity.mapView);
			OverlayItem item = new OverlayItem(result.geoPt, "", null);

			Drawable marker = this.activity.getResources().getDrawable(
					R.drawable.icon_marka);
			// 为maker定义位置和边界
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

			// The marker's bounds were set to its intrinsic size just above, so it is drawn at
			// full size.
			item.setMarker(marker);
			myOverlay.addItem(item);
			this.activity.mapView.getOverlays().add(myOverlay);
			this.activity.mapView.refresh();
			// 取得地址的坐标
			GeoPoint pt = result.geoPt;
			// 移动地图到某一点
			this.activity.mapView.getController().animateTo(pt);
			// The controller is also kept on the activity as mapControllerBackup, and centering
			// and zoom level 15 are applied through it.
			this.activity.mapControllerBackup = this.activity.mapView.getController();
			this.activity.mapControllerBackup.setCenter(pt);
			// 设置地图缩放级别
			this.activity.mapControllerBackup.setZoom(15.0F);
			
			// The first branch adds the popup with no map point. The other branch removes the
			// popup and re-adds it anchored to pt. isMyLocationMode is set true below after each
			// success, so the anchored branch is taken only while the flag is still false.
			if(this.activity.isMyLocationMode){
				this.activity.mapView.addView(this.activity.popView, new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, null,
						51));
			} else {
				// 将泡泡覆盖物也要移动到相同位置
				this.activity.mapView.removeView(this.activity.popView);
				this.activity.mapView.addView(this.activity.popView,
						new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, pt,
								81));
			}
			
			// The dialog is closed on both the error and the success path.
			if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
				this.activity.loadingDialog.dismiss();
			}
			this.activity.isMyLocationMode = true;
			this.activity.popView.setVisibility(View.VISIBLE);
			this.activity.addressView.setText(this.activity.companyName);
		}
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult result,
			int iError) {
	}

	@Override
	public final void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public final void onGetPoiResult(MKPoiResult result, int type, int iError) {
	}

	@Override
	public final void onGetShareUrlResult(MKShareUrlResult result, int type,
			int error) {
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult result,
			int iError) {
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult result,
			int iError) {
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult result,
			int iError) {
	}
}
