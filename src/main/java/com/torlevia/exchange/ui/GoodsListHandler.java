/*
 * Receives page-load results on the UI thread. Message 0 reports that no more items exist; message
 * 1 appends the page in msg.obj to goodsList and then updates the list.
 */
package com.torlevia.exchange.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

// 消息处理器
final class GoodsListHandler extends Handler {
	/**
	 * The activity is held weakly so it can be collected, and messages that arrive after that are
	 * dropped.
	 */
	private WeakReference activityRef;
	
	public GoodsListHandler(ExchangeTabActivity0 a) {
		activityRef = new WeakReference(a);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (activityRef.get() != null) {
			ExchangeTabActivity0 activity = (ExchangeTabActivity0)activityRef.get();
			switch (msg.what) {
				case 0:
					ExchangeTabActivity0.onNoMoreItems(activity);
					break;
				case 1:
					activity.goodsList.addAll((List) msg.obj);
					ExchangeTabActivity0.onLoadMoreFinished(activity);
					break;
			}
			// Sits after the switch, so any message, even an unknown what, re-enables paging.
			activity.canLoad = true;
		}
	}
}
