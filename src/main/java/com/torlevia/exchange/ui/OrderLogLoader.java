package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.net.ApiClient;
import com.torlevia.exchange.data.OrderJsonParser;

/**
 * Fetches one page of the order log, replaces activity.records and posts what 2 to updateHandler.
 * On any exception the trace is printed and no message is sent.
 */
public final class OrderLogLoader extends Thread {
	final ExchangeCollectionActivity activity;

	public OrderLogLoader(ExchangeCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			new String("");
			String result = new ApiClient().requestData(new String[] { "act", "get_order_log", "uid",
					this.activity.userId, "page", String.valueOf(this.activity.page), "pagerows",
					String.valueOf(this.activity.pageSize) });
			this.activity.records = OrderJsonParser.parseOrders(result);
			// The footer is added only when the page has at least 5 records and loaded is still
			// false.
			if ((this.activity.records.size() >= 5) && (!this.activity.loaded)) {
				this.activity.recordList.addFooterView(this.activity.footerView);
				ExchangeCollectionActivity.markLoaded(this.activity);
			}
			Message msg = ExchangeCollectionActivity.updateHandler.obtainMessage(2);
			ExchangeCollectionActivity.updateHandler.sendMessage(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
