/*
 * Maps a Weibo share response to ShareHandler codes: the String callback posts 1, the success
 * path, without reading the string, and the no-argument one posts 0.
 */
package com.torlevia.shareto;

final class WeiboShareListener implements com.weibo.sdk.android.net.g {
    final SharetoQqOrSinaActivity activity;

    WeiboShareListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity) {
        this.activity = shareToQQOrSinaActivity;
    }

    @Override
    public void a(String str) {
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void a() {
        this.activity.handler.sendEmptyMessage(0);
    }
}
