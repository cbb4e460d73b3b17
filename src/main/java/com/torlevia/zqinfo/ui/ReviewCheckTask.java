/*
 * Sends a check_ad_review request for the current ad and user on a background thread. When the
 * reply's status is non-empty, its error text goes to errorMessage and handler message 4 is sent.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class ReviewCheckTask implements Runnable {

	final ThrirdLayerActivity activity;

	ReviewCheckTask(ThrirdLayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String[] urlArgs;
		activity.userId = ZQKJActivity.userSession;

		urlArgs = new String[] { "act", "check_ad_review", "aid", activity.adId, "uid",
				activity.userId };

		ApiClient apiClient = new ApiClient();
		// A reply that is not JSON, or that lacks status or error, is only logged, and no message
		// is sent.
		String result = apiClient.requestData(urlArgs);
		try {
			JSONObject json = new JSONObject(result);
			if (!"".equals(json.getString("status"))) {
				activity.errorMessage = json.getString("error");
				Message msg = activity.messageHandler.obtainMessage(4);
				activity.messageHandler.sendMessage(msg);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
