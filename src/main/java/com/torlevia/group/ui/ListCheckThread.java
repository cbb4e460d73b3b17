/*
 * Loads the next page of orders on a background thread and reports the outcome to the activity's
 * resultHandler: message 4 when the page has rows, message 3 when it has none.
 */
package com.torlevia.group.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class ListCheckThread extends Thread {

	final GroupMainActivity activity;

	ListCheckThread(GroupMainActivity paramGroupMainActivity) {
		this.activity = paramGroupMainActivity;
	}

	public final void run() {
		this.activity.loadOrders();
		// orders must hold a first map after loadOrders; a null "list" is handled the same way as
		// an empty one.
		if (((HashMap) this.activity.orders.get(0)).get("list") == null) {
			GroupMainActivity localGroupMainActivity2 = this.activity;
			// A page without rows steps orderPageNo back by one, e.g. 3 becomes 2, undoing the
			// page step for this request.
			localGroupMainActivity2.orderPageNo -= 1;
			Message localMessage = this.activity.resultHandler.obtainMessage(3);
			this.activity.resultHandler.sendMessage(localMessage);
		} else if (((List) ((HashMap<?, ?>) this.activity.orders.get(0)).get("list")).size() > 0) {
			Message localMessage = this.activity.resultHandler.obtainMessage(4);
			this.activity.resultHandler.sendMessage(localMessage);
		} else {
			GroupMainActivity localGroupMainActivity3 = this.activity;
			localGroupMainActivity3.orderPageNo -= 1;
			Message localMessage = this.activity.resultHandler.obtainMessage(3);
			this.activity.resultHandler.sendMessage(localMessage);
		}
	}

}
