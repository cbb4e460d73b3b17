/*
 * Fetches the page at pageIndex on a pool thread and hands the result to the activity's handler. A
 * non-empty page goes in message 1; an empty one goes in message 0.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.exchange.data.GoodsJsonParser;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;

// 线程
final class GoodsPageLoadThread extends Thread {
	final ExchangeTabActivity0 activity;
	
	GoodsPageLoadThread(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		ApiClient client = new ApiClient();
		// Starts as an empty list, so a failed request still leaves a list for the size check
		// below.
		activity.fetchedGoods = new ArrayList();
		try {
			String[] strs = {"act", "get_goods", "cate", activity.categoryId, "page", (new StringBuilder()).append(activity.pageIndex).toString(), "pagerows", (new StringBuilder()).append(activity.pageSize).toString()};
			activity.fetchedGoods = GoodsJsonParser.parseGoods(client.requestData(strs));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (activity.fetchedGoods.size() > 0) {
			// The handler appends the page on the UI thread and then notifies the list.
			Message message = activity.handler.obtainMessage(1, activity.fetchedGoods);
			activity.handler.sendMessage(message);
		} else {
			// The empty page is rolled back. For example, if page 3 comes back empty, pageIndex
			// returns to 2, and the next scroll or click asks for page 3 again.
			activity.pageIndex--;
			Message message = activity.handler.obtainMessage(0);
			activity.handler.sendMessage(message);
		}
	}
}
