/*
 * Stand-in for the Baidu map SDK's general listener (com.baidu.mapapi), which no registry serves.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
