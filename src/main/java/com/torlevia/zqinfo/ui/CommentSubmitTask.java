/*
 * Posts a comment for the activity's current ad on a background thread and stores the parsed reply
 * in the activity's errorResult. It then signals the activity's handler with the message code
 * chosen by the caller, so the UI can react.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

final class CommentSubmitTask implements Runnable {

	final ThrirdLayerActivity activity;

	private final String comment;
	private final int what;

	CommentSubmitTask(ThrirdLayerActivity activity, String comment,
			int what) {
		this.activity = activity;
		this.comment = comment;
		this.what = what;
	}

	@Override
	public void run() {
		String result = new String("");
		String[] urlArgs;
		ApiClient apiClient = new ApiClient();

		// userId is refreshed from the shared session before the request is built, so the call
		// uses whoever is logged in at that moment.
		activity.userId = ZQKJActivity.userSession;
		urlArgs = new String[] { "act", "ad_comment", "comment", comment, "uid",
				activity.userId, "adid", activity.adId };
		result = apiClient.requestData(urlArgs);
		JsonResultParser jsonParser = new JsonResultParser();
		try {
			// If parsing fails, errorResult keeps its previous value; message 16 shows its "error".
			activity.errorResult = jsonParser.parse(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The message is sent whether the request and parsing succeeded or not.
		Message msg = activity.messageHandler.obtainMessage(what);
		activity.messageHandler.sendMessage(msg);
	}

}
