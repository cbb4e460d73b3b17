/*
 * Loads the info tab's data off the UI thread and then routes the result. doInBackground calls
 * loadTotalData when the network is up and loadLocalData otherwise. onPostExecute marks firstLoad
 * and dismisses the loading dialog. It then either starts the ad display through a handler message
 * or shows a toast explaining why there are no ads.
 */
package com.torlevia.zqinfo.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torlevia.LogoActivity;
import com.torlevia.ZQKJActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 信息TAB加载数据异步任务
 * 
 */
final class InfoTabLoadTask extends AsyncTask {
	final InfoTabActivity0 activity;

	InfoTabLoadTask(InfoTabActivity0 infotabactivity) {
		super();
		activity = infotabactivity;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		if (activity.networkConnected) {
			activity.loadTotalData();
		} else {
			activity.loadLocalData();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		activity.firstLoad = true;
		// loadingDialog must already exist when the task finishes; it is dismissed only if still
		// showing.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// 广告数据加载完成之后，才弹出广告
		if (activity.adsList.size() > 0 && ((HashMap) activity.adsList.get(0)).get("list") != null
				&& ((List) ((HashMap) activity.adsList.get(0)).get("list")).size() > 0) {
			// With ads present, a versionName of "0" on first launch sends what 0 to
			// ZQKJActivity.handler instead of sliding; otherwise slideHandler gets what 1.
			if ("0".equals(LogoActivity.versionName) && ZQKJActivity.firstLaunch) {
				ZQKJActivity.handler.sendEmptyMessage(0);
			} else {
				InfoTabActivity0.slideHandler.sendEmptyMessage(1);
			}
		} else {
			// 没有广告数据,提示消息
			if (activity.adsList.size() > 0
					&& ((HashMap) ((List) ((HashMap) activity.adsList.get(0)).get("status")).get(0)).get("status") != null
					&& "0".equals(((HashMap) ((List) ((HashMap) activity.adsList.get(0)).get("status")).get(0)).get("status"))) {
				activity.currentTitle = (String) ((HashMap) ((List) ((HashMap) activity.adsList.get(0)).get("error")).get(0)).get("error");
			}else{
				activity.currentTitle = "暂无信息！";
			}
			Toast.makeText(activity.getApplicationContext(), activity.currentTitle, Toast.LENGTH_SHORT).show();
			InfoTabActivity0.slideHandler.sendEmptyMessage(2);
		}
	}
}
