/*
 * Fetches user info with get_user_info. When the reply has status 1 and a non-empty score, it
 * stores the score in userToken and sends what 0 to uiHandler, so the view is updated on that
 * handler's thread.
 */
package com.torlevia.attention.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class BullMenInfoRunnable implements Runnable {

	final AttentionBullMenActivity activity;

	BullMenInfoRunnable(
			AttentionBullMenActivity activity_) {
		super();
		activity = activity_;
	}

	@Override
	public final void run() {
		new String("");
		String uid = ZQKJActivity.userSession;
		ApiClient client = new ApiClient();
		String result = client.requestData(new String[] { "act", "get_user_info",
				"uid", uid });
		JsonResultParser parser = new JsonResultParser();
		try {
			// The status and the score are each read from the first map of a nested list. Any
			// exception, including one from a missing key, is printed and no message is sent.
			activity.itemList = parser.parse(result);
			if (activity.itemList.size() > 0) {
				HashMap hashMap = (HashMap) activity.itemList.get(0);
				Object status = ((HashMap) ((List) hashMap
						.get("status")).get(0)).get("status");
				if ("1".equals(status)) {
					// 获取用户信息
					activity.userToken = (String) ((HashMap) ((List) ((HashMap) activity.itemList
							.get(0)).get("user_score")).get(0))
							.get("user_score");

					if (!"".equals(activity.userToken)) {
						Message msg = activity.uiHandler.obtainMessage();
						msg.what = 0;
						activity.uiHandler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
