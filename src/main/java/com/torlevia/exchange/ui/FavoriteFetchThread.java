/*
 * Fetches one page of the user's favorites on a background thread, stores the result in the
 * activity's goodsList, then signals loadHandler.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.exchange.data.OrderJsonParser;
import com.torlevia.net.ApiClient;

final class  FavoriteFetchThread  extends Thread {
	
	final ExchangeTabActivity2 activity;
	
	FavoriteFetchThread(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ApiClient activktyOrderClient = new ApiClient();
		try {
			// uid, page and pageRows are read from the activity when run() executes, so page must
			// be set before start. The parsed list replaces goodsList outright.
			activity.goodsList = OrderJsonParser
			.parseOrders(activktyOrderClient
			.requestData(new String[] { "act",
					"get_goods_favorite",
					"uid", activity.uid,
					"page",String.valueOf(activity.page),
					"pagerows",String.valueOf(activity.pageRows) }));
		} catch (Exception e) {
			e.printStackTrace();
			// The message below is sent in both outcomes and carries nothing, so the result
			// travels only through goodsList, which is null after a failure.
			activity.goodsList = null;
		}
		Message msg = activity.loadHandler.obtainMessage();
		activity.loadHandler.sendMessage(msg);
	}

}
