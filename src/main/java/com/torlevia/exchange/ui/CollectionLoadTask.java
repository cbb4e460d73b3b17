package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.exchange.data.OrderJsonParser;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;

/**
 * Fetches the next page of the order log and appends it to records, then posts 1 to
 * updateHandler, or 0 with the page stepped back when the page came empty.
 */
final class CollectionLoadTask extends Thread {
	final ExchangeCollectionActivity activity;

	CollectionLoadTask(ExchangeCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Reset first, so a failed request counts as an empty page.
		activity.loadedRecords = new ArrayList();
		try {
			String result = new ApiClient().requestData(new String[] { "act", "get_order_log", "uid",
					activity.userId, "page", String.valueOf(activity.page), "pagerows",
					String.valueOf(activity.pageSize) });
			activity.loadedRecords = OrderJsonParser.parseOrders(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.loadedRecords.size() > 0) {
			Message message = ExchangeCollectionActivity.updateHandler.obtainMessage(1, activity.loadedRecords);
			ExchangeCollectionActivity.updateHandler.sendMessage(message);
		} else {
			activity.page = activity.page - 1;
			Message message = ExchangeCollectionActivity.updateHandler.obtainMessage(0);
			ExchangeCollectionActivity.updateHandler.sendMessage(message);
		}
	}
}
