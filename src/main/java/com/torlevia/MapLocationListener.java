/*
 * Takes a fix from the location client and copies it into the map activity's location data and
 * overlay. It centers the map on the first fix only, then stops the client and closes the loading
 * dialog.
 */
package com.torlevia;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图定位监听器
 */
public final class MapLocationListener implements BDLocationListener {
	final BMapActivity activity;
	public MapLocationListener(BMapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix is ignored and leaves the client running and the dialog open.
		if (location == null)
			return;
		// Latitude and longitude are later scaled by 1e6 into integer GeoPoint units; for example,
		// latitude 31.5 becomes 31500000. isLocating turns true after the first fix, so later
		// fixes do not move the map.
		this.activity.locationData.latitude = location.getLatitude();
		this.activity.locationData.longitude = location.getLongitude();
		this.activity.locationData.accuracy = location.getRadius();
		this.activity.locationData.direction = location.getDerect();
		// 更新定位数据
		this.activity.locationOverlay.setData(this.activity.locationData);
		// 更新图层数据执行刷新后生效
		this.activity.mapView.refresh();
		// 首次定位时，移动到定位点
		if (!this.activity.isLocating) {
			// 移动地图到定位点
			this.activity.mapController.animateTo(new GeoPoint(
					(int) (this.activity.locationData.latitude * 1e6),
					(int) (this.activity.locationData.longitude * 1e6)));
			// 首次定位完成
			this.activity.isLocating = true;
		}
		// The client is stopped after every non-null fix, so each start yields one update.
		if (this.activity.locationClient != null) {
			this.activity.locationClient.stop();
		}
		if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()){
			this.activity.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
	}
}
