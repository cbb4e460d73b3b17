/*
 * Final QQ step of the login chain. A JSON result stores its "nickname" in LoginActivity.userPhone
 * and starts the activity's loginThread, which sends the server login. Every other callback posts
 * 3, which ShareHandler shows as a login failure.
 */
package com.torlevia.shareto;

import com.torlevia.account.ui.LoginActivity;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener implements com.tencent.tauth.a {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    QqUserInfoListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    public void a(JSONObject jSONObject) {
        try {
            LoginActivity.userPhone = jSONObject.getString("nickname");
            // ShareLoginThread reads LoginActivity.weiboUid and userPhone, so both must be set
            // before this start. A Thread object can be started only once; a second start throws
            // IllegalThreadStateException.
            shareToQQOrSinaActivity.loginThread.start();
        } catch (JSONException e) {
            // A missing "nickname" is only printed. The thread is not started and no message is
            // posted.
            e.printStackTrace();
        }
    }

    @Override
    public void a(JSONException jSONException) {
        // Code 3 only shows a toast; no dialog is dismissed for it.
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    @Override
    public void a(MalformedURLException malformedURLException) {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    @Override
    public void a(IOException iOException) {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    @Override
    public void a() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    @Override
    public void b() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    @Override
    public void c() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    @Override
    public void d() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }

    @Override
    public void e() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(3);
    }
}
