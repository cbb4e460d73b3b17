package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.net.ApiClient;
import com.torlevia.exchange.data.OrderJsonParser;

/**
 * Fetches one page of the order log, replaces activity.records and posts what 2 to updateHandler,
 * with arg1 1 when the handler is to add the footer.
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
			Message msg = ExchangeCollectionActivity.updateHandler.obtainMessage(2);
			// The footer is added only when the page has at least 5 records and loaded is still
			// false: arg1 1 has the handler add it on the UI thread.
			if ((this.activity.records.size() >= 5) && (!this.activity.loaded)) {
				msg.arg1 = 1;
				ExchangeCollectionActivity.markLoaded(this.activity);
			}
			ExchangeCollectionActivity.updateHandler.sendMessage(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
