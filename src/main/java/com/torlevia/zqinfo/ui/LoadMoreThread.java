package com.torlevia.zqinfo.ui;

import android.os.Message;

/**
 * Loads the next page off the UI thread and reports only through messageHandler; views are updated
 * by SearchHandler.
 */
final class LoadMoreThread extends Thread {

	final SearchActivity activity;

	LoadMoreThread(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void run() {
		activity.loadAds();
		if (activity.adsList == null || activity.adsList.isEmpty()) {
			activity.page = (activity.page - 1);
			activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(0));
			return;
		}
		
		// A "1" status with items sends them with message 1, whose handler appends them to the
		// first result's list and refreshes the adapter.
		if ("1".equals(activity.adsList.get(0).get("status").get(0).get("status"))) {
			if (activity.adsList.get(0).get("list").size() > 0) {
				Message localMessage = activity.messageHandler.obtainMessage(1, activity.adsList.get(0).get("list"));
				activity.messageHandler.sendMessage(localMessage);
			} else {
				// Stepping page back means the next attempt requests the same page again; message
				// 0 ends paging.
				activity.page = (activity.page - 1);// 恢复页码数，防止无效累加;
				// 如果没有了“更多”，通知界面更新
				Message localMessage = activity.messageHandler.obtainMessage(0);
				activity.messageHandler.sendMessage(localMessage);
			}
		} else {
			activity.page = (activity.page - 1);// 恢复页码数，防止无效累加;
			// 如果没有了“更多”，通知界面更新
			Message localMessage = activity.messageHandler.obtainMessage(0);
			activity.messageHandler.sendMessage(localMessage);
			
		}
	}
}
