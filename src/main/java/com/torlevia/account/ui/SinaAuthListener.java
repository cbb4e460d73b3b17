/*
 * Weibo authorization callback: from the returned bundle it builds a token from "access_token" and
 * "expires_in" and stores it in LoginActivity.weiboToken. Only when weiboToken.a() is true does it
 * send message 15, so LoginHandler shows a loading dialog, and then call requestWeiboUid. The
 * cancel and error callbacks do nothing.
 */
package com.torlevia.account.ui;

import android.os.Bundle;

import com.weibo.sdk.android.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SinaAuthListener implements
		com.weibo.sdk.android.g {

	final LoginActivity activity;

	SinaAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(Bundle bundle) {

		String accessToken;
		String expiresIn;

		SimpleDateFormat inputFormat;
		accessToken = bundle.getString("access_token");
		expiresIn = bundle.getString("expires_in");
		LoginActivity.weiboToken = new a_2(accessToken,
				expiresIn);
		if (LoginActivity.weiboToken.a()) {
			// 加载进度框提示用户登入
			activity.loginHandler.sendEmptyMessage(15);
			inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			inputFormat.format(new Date(LoginActivity.weiboToken.d()));// 获取保存的token的有效期
			activity.requestWeiboUid();
		}
	}

	@Override
	public final void a(com.weibo.sdk.android.k weibodialogerror) {
	}

	@Override
	public final void a(
			com.weibo.sdk.android.l weiboexception) {
	}

}
