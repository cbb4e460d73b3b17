package com.torlevia.account.ui;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONObject;

/**
 * Fetches today's invite allowance for the current user on a separate thread.
 */
final class InviteCountThread extends Thread {

	final InviteFriendsActivity activity;

	InviteCountThread(InviteFriendsActivity inviteactivity) {
		super();
		activity = inviteactivity;
	}

	@Override
	public final void run() {
		super.run();
		String userId = ZQKJActivity.userSession;
		String requestResult = "";
		ApiClient apiClient = new ApiClient();
		requestResult = apiClient
				.requestData(new String[] { "act", "get_invite_reg_num", "uid",
						userId });
		JSONObject json;
		try {
			json = new JSONObject(requestResult);
			activity.inviteStatus = json.getString("status");
			// Only status "1" changes maxCount. Any other status, or a missing or non-numeric
			// "num", leaves maxCount unchanged, because the exception is caught and printed. The
			// label is set on the UI thread.
			if ("1".equals(activity.inviteStatus)) {
				activity.maxCount = Integer.parseInt(json.getString("num"));
				final String countText = (new StringBuilder())
						.append("今天可以邀请好友名额为").append(activity.maxCount)
						.append("个").toString();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.countView.setText(countText);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
