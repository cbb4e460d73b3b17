/*
 * Runs startup server calls off the main thread. When serverAllowed is false it reports the open
 * log, then saves the factory id only if imei has more than 10 characters.
 */
package com.torlevia;

import android.os.AsyncTask;

/**
 * 启动操作异步任务
 */
final class StartupTask extends AsyncTask {
	final ZQKJActivity activity;

	StartupTask(ZQKJActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (!ZQKJActivity.serverAllowed) {
			// 初始化服务器访问状态
			ZQKJActivity.reportOpenLog(this.activity);
			if (ZQKJActivity.imei.length() > 10) {
				// 加载服务器配置信息
				ZQKJActivity.saveFactoryId(this.activity);
			}
		}
		return null;
	}
}
