/*
 * Runs off the main thread. When an answer is selected, it sends that answer with a "get_score"
 * request and stores the reply's "error" text. With no answer, it stores a prompt text instead. In
 * both cases it then posts messages 5 and 20 to the activity's handler.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class AnswerSubmitThread extends Thread {
   final ThrirdLayerActivity activity;

	
	AnswerSubmitThread(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void run() {
		super.run();
		
		if (!"".equals(this.activity.selectedAnswer)) {
			// userId is copied from userSession and shareText from ZQKJActivity.userId. Only
			// userId is sent with the request.
			activity.userId = ZQKJActivity.userSession;
			this.activity.shareText = ZQKJActivity.userId;
		    String content = "";
			ApiClient apiClient = new ApiClient();
			content = apiClient.requestData(new String[]{"act", "get_score", "id", this.activity.adsId, "uid", this.activity.userId, "imei", ZQKJActivity.imei, "answer", this.activity.selectedAnswer});
		
			try {
				// If the reply is not valid JSON, errorMessage keeps whatever value it held
				// before.
				final JSONObject jsObj = new JSONObject(content);
				this.activity.errorMessage = jsObj.getString("error");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			this.activity.errorMessage = "请选择你的回答结果！";
		}
		
		Message message = this.activity.messageHandler.obtainMessage(5);
		this.activity.messageHandler.sendMessage(message);
		message = this.activity.messageHandler.obtainMessage(20);
		this.activity.messageHandler.sendMessage(message);
	}
}
