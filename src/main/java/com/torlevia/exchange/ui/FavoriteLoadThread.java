/*
 * Loads the next favorites page for paging. ScrollLoadListener and LoadMoreClickListener2 run it
 * through the activity's executor after they have already advanced page, and the outcome goes back
 * through loadMoreHandler.
 */
package com.torlevia.exchange.ui;

import android.os.Message;

import com.torlevia.exchange.data.OrderJsonParser;
import com.torlevia.exchange.model.OrderInfo;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;

final class FavoriteLoadThread extends Thread {
	
	final ExchangeTabActivity2 activity;
	
	FavoriteLoadThread(ExchangeTabActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		// Starting from an empty list means a request that throws leaves size 0 and takes the
		// empty branch below.
		activity.pageGoodsList = new ArrayList<OrderInfo>();
		ApiClient activktyOrderClient = new ApiClient();
		
		try {
			activity.pageGoodsList = OrderJsonParser.parseOrders(activktyOrderClient.requestData(new String[] {
				"act","get_goods_favorite",
				 "uid", activity.uid,
				 "page",String.valueOf(activity.page),
				 "pagerows",String.valueOf(activity.pageRows) }));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		if (activity.pageGoodsList.size() > 0) {
			// goodsList is appended on the UI thread, when message 1 arrives with the page.
			Message doneMessage = activity.loadMoreHandler.obtainMessage(1, activity.pageGoodsList);
			activity.loadMoreHandler.sendMessage(doneMessage);
		} else {
			// Undoes the caller's increment so the next attempt asks for the same page again. For
			// example, if page 3 came back empty, page returns to 2.
			activity.page=activity.page-1;
			// Message 0 carries no page and leads the handler to remove the footer.
			Message emptyMessage = activity.loadMoreHandler.obtainMessage(0);
			activity.loadMoreHandler.sendMessage(emptyMessage);
		}
		return;
	}

}
