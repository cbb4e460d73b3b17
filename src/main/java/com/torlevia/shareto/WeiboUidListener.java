/*
 * Step after Weibo authorisation. It parses the String response as JSON, stores its "uid" in
 * LoginActivity.weiboUid and asks the activity for user info. The no-argument callback posts login
 * failure 3.
 */
package com.torlevia.shareto;

import com.torlevia.account.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboUidListener implements com.weibo.sdk.android.net.g {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    WeiboUidListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    public void a(String str) {
        try {
            // A response that is not JSON, or has no "uid", is only printed, and the chain stops
            // with no message.
            LoginActivity.weiboUid = new JSONObject(str).getString("uid");
            shareToQQOrSinaActivity.fetchUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }
}
