/*
 * Last Weibo step before the server login. It reads three profile fields from the JSON response
 * into LoginActivity statics, then starts loginThread, which sends them in the Sina login request.
 */
package com.torlevia.shareto;

import com.torlevia.account.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboUserInfoListener implements com.weibo.sdk.android.net.g {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    WeiboUserInfoListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    public void a(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // getString throws if any of the three keys is missing. In that case none of the later
            // assignments run and the thread is not started.
            LoginActivity.userPhone = jSONObject.getString("screen_name");
            LoginActivity.sinaAuthInfo = jSONObject.getString("profile_image_url");
            LoginActivity.getChance = jSONObject.getString("profile_url");
            // ShareLoginThread sends getChance as profile_url and sinaAuthInfo as
            // profile_image_url, so both must be assigned before this start.
            shareToQQOrSinaActivity.loginThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }
}
