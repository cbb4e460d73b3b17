/*
 * Reports a QQ share outcome to ShareHandler. Only the JSONObject callback posts 1, the success
 * code. Every other callback, including the three exception ones, posts 0. Whatever the response
 * object contains, it is not inspected.
 */
package com.torlevia.shareto;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

final class QqShareListener implements com.tencent.tauth.a {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    QqShareListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    /**
     * The byte argument is ignored.
     */
    QqShareListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2, byte b) {
        this(shareToQQOrSinaActivity2);
    }

    @Override
    public void a(JSONObject jSONObject) {
        // On 1, ShareHandler dismisses the loading dialog, shows the success toast and starts a
        // ShareSubmitTask that reports the share.
        shareToQQOrSinaActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void a(JSONException jSONException) {
        // On 0, ShareHandler dismisses the loading dialog and shows the failure toast.
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void a(MalformedURLException malformedURLException) {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void a(IOException iOException) {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void a() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void b() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void c() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void d() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void e() {
        shareToQQOrSinaActivity.handler.sendEmptyMessage(0);
    }
}
