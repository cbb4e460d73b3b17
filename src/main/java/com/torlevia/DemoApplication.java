/*
 * Application that creates the shared BMapManager at startup and keeps a static reference to
 * itself for getInstance, which returns null until onCreate has run.
 */
package com.torlevia;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

public class DemoApplication extends Application {
	
	public boolean debugEnabled = true;
	public BMapManager mapManager = null;
	private static DemoApplication instance = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		if(mapManager == null){
			mapManager = new BMapManager(this);
		}
		mapManager.init("YOUR_BAIDU_MAP_KEY", new MapPermissionListener());
	}
	
	/**
	 * 获得当前Application单例实例
	 * */
	public static DemoApplication getInstance() {
		return instance;
	}
}
