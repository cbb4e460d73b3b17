/*
 * Fetches the logged-in user's score with a get_user_info request. When the response status is
 * "1", the score is stored in extraText, which BuyClickListener compares with the order total.
 */
package com.torlevia.coupon.ui;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class UserScoreFetcher implements Runnable {
	final GroupOrders orders;

	UserScoreFetcher(GroupOrders orders) {
		super();
		this.orders = orders;
	}

	public final void run() {
		String score = "";
		String uid = ZQKJActivity.userSession;
		String result = (new ApiClient()).requestData(new String[] { "act", "get_user_info", "uid", uid });
		JsonResultParser parser = new JsonResultParser();

		// Any parse or lookup failure is only printed, and extraText keeps its previous value. The
		// whole parsed response is also kept in unusedList.
		try {
			this.orders.unusedList = parser.parse(result);
			if (this.orders.unusedList.size() > 0 && "1".equals(((HashMap) ((List) ((HashMap) this.orders.unusedList.get(0)).get("status")).get(0)).get("status"))) {
				score = (String) ((HashMap) ((List) ((HashMap) this.orders.unusedList.get(0)).get("user_score")).get(0)).get("user_score");
				this.orders.extraText = score;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
