/*
 * Click handler for the map screen's location button that switches between the user's position and
 * the geocoded business address. Every click stops the shared map manager first. The my-location
 * branch starts a fresh location client and overlay, the other branch restarts the manager and
 * geocodes the intent's address again, and each shows a loading dialog.
 */
package com.torlevia;

import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.torlevia.custom.LoadingDialog;

final class MapButtonListener implements View.OnClickListener {
    final BMapActivity activity;
    private final DemoApplication application;
    
    MapButtonListener(BMapActivity activity, DemoApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
	public final void onClick(View view) {
		application.mapManager.stop();
		// isMyLocationMode starts false in BMapActivity and the else branch does not set it, so
		// the first click takes the else branch.
		if (activity.isMyLocationMode) {
			activity.loadingDialog = new LoadingDialog(activity, null);
			activity.loadingDialog.show();
			activity.locationClient = new LocationClient(activity.getApplication());
			activity.locationClient.registerLocationListener(activity.locationListener);
			activity.locationClient.setAK(activity.apiKey);
			activity.locationData = new LocationData();
			
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setScanSpan(5000);
			option.setPoiDistance(1000);
			option.setPoiExtraInfo(true);
			option.setAddrType("all");
			option.setPriority(2);
			activity.locationClient.setLocOption(option);
			activity.locationClient.start();
			
			// The overlay receives the LocationData instance stored on the activity just above.
			activity.locationOverlay = new MyLocationOverlay(activity.mapView);
			activity.locationOverlay.setData(activity.locationData);
			activity.mapView.getOverlays().add(activity.locationOverlay);
			activity.locationOverlay.enableCompass();
			activity.mapView.refresh();

			// Both flags are cleared after setup, and the label switches to the business-location
			// text for the next click.
			activity.isLocating = false;
			activity.isMyLocationMode = false;
			activity.myLocationButton.setText("商家位置");
		} else {
			
			activity.loadingDialog = new LoadingDialog(activity, null);
			activity.loadingDialog.show();
			
			application.mapManager.stop();
			application.mapManager.start();
			activity.searchModule.geocode(activity.address, "");
			
			activity.myLocationButton.setText("我的位置");
		}
	}
}
