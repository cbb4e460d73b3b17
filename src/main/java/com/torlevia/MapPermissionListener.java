/*
 * Turns off the application's debugEnabled flag when the map SDK reports permission state 300. The
 * network callback does nothing.
 */
package com.torlevia;

import com.baidu.mapapi.MKGeneralListener;

final class MapPermissionListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int iError) {
	}

	@Override
	public final void onGetPermissionState(int iError) {
		if (iError == 300) {
			DemoApplication.getInstance().debugEnabled = false;
		}
	}
}
