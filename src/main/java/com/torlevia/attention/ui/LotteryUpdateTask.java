/*
 * Asks the server to update the lottery for the current session user. When the JSON reply's status
 * is "1", it sends message 3 to the activity's loadHandler. requestData returns the reply
 * directly, so the thread running this waits for it.
 */
package com.torlevia.attention.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LotteryUpdateTask implements Runnable {
	final AttentionAnswerActivity activity;

	LotteryUpdateTask(AttentionAnswerActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		String str = ZQKJActivity.userSession;
		ApiClient apiClient = new ApiClient();
		// Request parameters are alternating key and value pairs: act, uid, type "2", from "1" and
		// score "0".
		String[] arrayOfString = { "act", "update_lottery", "uid", str, "type",
				"2", "from", "1", "score", "0" };
		String responseJSON = apiClient.requestData(arrayOfString);
		try {
			JSONObject jsonObj = new JSONObject(responseJSON);
			String status = jsonObj.getString("status");
			if ("1".equals(status)) {
				Message msg = activity.loadHandler.obtainMessage(3);
				activity.loadHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
