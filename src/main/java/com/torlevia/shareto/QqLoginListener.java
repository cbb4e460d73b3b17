/*
 * Handles the QQ login step of the share flow. A JSON result stores its "openid" in
 * LoginActivity.weiboUid and asks the activity to fetch user info, which continues the login
 * chain. The error-typed callback posts message 3, the login failure, to the activity's handler.
 */
package com.torlevia.shareto;

import com.torlevia.account.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class QqLoginListener implements com.tencent.tauth.b {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    QqLoginListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(JSONObject jSONObject) {
        try {
            // If "openid" is missing, the exception is only printed. fetchUserInfo is then skipped
            // and no message is posted, so the flow stops without feedback.
            LoginActivity.weiboUid = jSONObject.getString("openid");
            shareToQQOrSinaActivity.fetchUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(com.tencent.tauth.d error) {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    /**
     * The byte argument is ignored.
     */
    QqLoginListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2, byte b) {
        this(shareToQQOrSinaActivity2);
    }
}
