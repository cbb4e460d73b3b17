/*
 * Fetches the next page of groups on a background thread and tells the activity's resultHandler
 * whether it had rows: message 1 when it did, message 0 when the list is absent or empty. listType
 * picks which fetched collection is checked, newGroups for "new" and classifyGroupsFetched for
 * "classify", and both modes share the newPageNo counter. For any other listType no message is
 * sent.
 */
package com.torlevia.group.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class NewListCheckThread extends Thread {

	final GroupMainActivity activity;

	NewListCheckThread(GroupMainActivity paramGroupMainActivity) {
		this.activity = paramGroupMainActivity;
	}

	public final void run() {
		this.activity.loadNewGroups();
		if ("new".equals(this.activity.listType)) {
			if (((HashMap) this.activity.newGroups.get(0)).get("list") == null) {
				GroupMainActivity localGroupMainActivity2 = this.activity;
				// A page without rows moves newPageNo back by one, e.g. 5 becomes 4, undoing the
				// page step for this request.
				localGroupMainActivity2.newPageNo -= 1;
				Message localMessage = this.activity.resultHandler.obtainMessage(0);
				this.activity.resultHandler.sendMessage(localMessage);
			} else if (((List) ((HashMap<?, ?>) this.activity.newGroups.get(0)).get("list")).size() > 0) {
				Message localMessage = this.activity.resultHandler.obtainMessage(1);
				this.activity.resultHandler.sendMessage(localMessage);
			} else {
				GroupMainActivity localGroupMainActivity3 = this.activity;
				localGroupMainActivity3.newPageNo -= 1;
				Message localMessage = this.activity.resultHandler.obtainMessage(0);
				this.activity.resultHandler.sendMessage(localMessage);
			}
		} else if ("classify".equals(this.activity.listType)) {
			// In classify mode the same checks run against classifyGroupsFetched, and a null
			// "list" is handled like an empty one.
			if (((HashMap) this.activity.classifyGroupsFetched.get(0)).get("list") == null) {
				GroupMainActivity localGroupMainActivity4 = this.activity;
				localGroupMainActivity4.newPageNo -= 1;
				Message localMessage = this.activity.resultHandler.obtainMessage(0);
				this.activity.resultHandler.sendMessage(localMessage);
			} else if (((List) ((HashMap<?, ?>) this.activity.classifyGroupsFetched.get(0)).get("list")).size() > 0) {
				Message localMessage = this.activity.resultHandler.obtainMessage(1);
				this.activity.resultHandler.sendMessage(localMessage);
			} else {
				GroupMainActivity localGroupMainActivity5 = this.activity;
				localGroupMainActivity5.newPageNo -= 1;
				Message localMessage = this.activity.resultHandler.obtainMessage(0);
				this.activity.resultHandler.sendMessage(localMessage);
			}
		}
	}

}
