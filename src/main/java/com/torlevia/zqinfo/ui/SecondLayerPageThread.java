package com.torlevia.zqinfo.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * Fetches one more page and appends its rows to the "list" of the first itemList entry.
 */
final class SecondLayerPageThread extends Thread {
	final SecondLayerListActivity activity;

	SecondLayerPageThread(SecondLayerListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadAds();
		if (activity.results == null || activity.results.isEmpty()) {
			activity.page -= 1;
			Message msg = activity.messageHandler.obtainMessage(0);
			activity.messageHandler.sendMessage(msg);
			return;
		}
		if ("1".equals(((List<HashMap<String, Object>>) activity.results.get(0).get("status")).get(0)
				.get("status"))) {

			// page was advanced before this ran. It is rolled back on a failed load, an empty page
			// or a non-"1" status, so the next attempt asks for the same page.
			if (((List<HashMap<String, Object>>) activity.results.get(0).get("list")).size() > 0) {
				// Message 1 brings rows to add; message 0 means none came.
				Message msg = activity.messageHandler.obtainMessage(1, activity.results.get(0).get("list"));

				activity.messageHandler.sendMessage(msg);
			} else {
				activity.page -= 1;
				Message msg = activity.messageHandler.obtainMessage(0);
				activity.messageHandler.sendMessage(msg);
			}

		} else {
			activity.page -= 1;
			Message msg = activity.messageHandler.obtainMessage(0);
			activity.messageHandler.sendMessage(msg);
		}

	}
}
