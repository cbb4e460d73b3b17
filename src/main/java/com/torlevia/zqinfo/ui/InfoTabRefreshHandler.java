/*
 * Calls showNextAd for every message received, reaching the activity through a weak reference so
 * queued messages don't keep it alive.
 */
package com.torlevia.zqinfo.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 信息TAB广告刷新消息处理器
 * 
 */
final class InfoTabRefreshHandler extends Handler {
	/**
	 * There is no constructor, so this reference must be assigned before the first message
	 * arrives.
	 */
	WeakReference<InfoTabActivity0> activityRef;

	@Override
	public final void handleMessage(Message msg) {
		if (activityRef.get() != null) {
			activityRef.get().showNextAd();
		}
	}
}
