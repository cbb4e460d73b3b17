package com.torlevia.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class InlineAppInstallService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.i("queue", "服务开启");
		String fileName = intent.getExtras().getString("fileName");
		String url = intent.getExtras().getString("url");
		Log.i("queue", "fileName:" + fileName + ">>>>>>>url:"
				+ url);
		new Thread(new AdsListHandler(this, url, fileName)).start();	
	}

}
