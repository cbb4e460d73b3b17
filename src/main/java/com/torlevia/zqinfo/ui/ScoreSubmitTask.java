/*
 * Submits the selected survey answer as a get_score request on a background thread, together with
 * the ad id, the user id and the device IMEI. It then reports progress and any returned error
 * through the activity's handler.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class ScoreSubmitTask implements Runnable {
	
	final ThrirdLayerActivity activity;

	ScoreSubmitTask(ThrirdLayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userId = ZQKJActivity.userSession;
		String[] urlArgs = { "act", "get_score", "id", activity.adsId, "uid",
				activity.userId, "imei", ZQKJActivity.imei, "answer",
				activity.selectedAnswer };

		ApiClient apiClient = new ApiClient();
		String result = apiClient.requestData(urlArgs);
		// The waiting text and message 4 are sent only after the request has already returned.
		activity.errorMessage = "正在请求，请稍候";
		activity.messageHandler.sendEmptyMessage(4);

		try {
			JSONObject json = new JSONObject(result);
			if (!"".equals(json.getString("status"))) {
				activity.errorMessage = json.getString("error");
				Message msg = activity.messageHandler.obtainMessage(4);
				activity.messageHandler.sendMessage(msg);

				// Message 20 follows the error message, and only when the status is non-empty.
				msg = activity.messageHandler.obtainMessage(20);
				activity.messageHandler.sendMessage(msg);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
