/*
 * Stand-in for the Baidu map SDK's engine manager (com.baidu.mapapi), which no registry serves.
 * Map drawing is not rebuilt: the manager accepts its calls so that the app's code runs on.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}
}
