/*
 * Sends a third-party login on a background thread: the Weibo or QQ identity held in
 * LoginActivity's static fields goes to the server, the reply is parsed into userInfoList and the
 * status is passed to handleLoginResult. SinaProfileListener or QqUserInfoListener start it once
 * the profile fields are filled.
 */
package com.torlevia.account.ui;

import java.util.HashMap;
import java.util.List;

import com.torlevia.config.AppConfig;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

final class LoginRequestThread extends Thread {

	final LoginActivity activity;

	LoginRequestThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String responseResult;
		
		responseResult = new String("");
		
		ApiClient apiClient = new ApiClient(); 
		// For any loginType other than "2" or "1" no request is sent and the empty string is
		// parsed.
		if ("2".equals(LoginActivity.loginType)) {
			responseResult = apiClient.requestData(new String[] { "act",
					"user_login_sina", "id", LoginActivity.weiboUid,
					"screen_name", LoginActivity.userPhone, "profile_url", LoginActivity.getChance,
					"profile_image_url", LoginActivity.sinaAuthInfo, "imei", activity.deviceId,
					"channel_sn", AppConfig.channelCode });
		} else if ("1".equals(LoginActivity.loginType)) {
			responseResult = apiClient.requestData(new String[] { "act",
					"user_login_qq", "id", LoginActivity.weiboUid,
					"screen_name", LoginActivity.userPhone, "imei", activity.deviceId,
					"channel_sn", AppConfig.channelCode });
		}

		JsonResultParser parser = new JsonResultParser();
		try {
			LoginActivity.userInfoList = parser.parse(responseResult);
			if (LoginActivity.userInfoList != null && LoginActivity.userInfoList.size() > 0) {
				// The status is read from the first entry's "status" list, its first element, key
				// "status"; a missing level throws and the exception is only printed.
				activity.loginStatus = (String) ((HashMap) ((List) ((HashMap) LoginActivity.userInfoList
						.get(0)).get("status")).get(0)).get("status");
				activity.handleLoginResult();
			} else {
				// An empty or null parse result posts 4095 so the failure toast is shown through
				// the handler.
				activity.loginHandler.sendEmptyMessage(4095);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
