/*
 * Receives the Weibo authorization result for binding. Success builds an access token into
 * LoginActivity.weiboToken and calls the activity's weiboGetUid. Cancel and both methods named a
 * set a retry message and post what 0 to the activity handler.
 */
package com.torlevia.account.ui;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;

final class WeiboBindAuthListener implements WeiboAuthListener {

    private final BindingAccountActivity activity;

    WeiboBindAuthListener(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.bindError = "绑定失败，请重试";
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void a(com.weibo.sdk.android.k e) {
        activity.bindError = "绑定失败，请重试";
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Bundle values) {
        // Bundle.getString returns null for an absent key, and the token is built from whatever
        // comes back.
        String token = values.getString("access_token");//accessToken
        String expires_in = values.getString("expires_in");//过期时间
        // The token is stored in the static field before weiboGetUid is called, so it is already
        // set when that step runs.
        LoginActivity.weiboToken = new Oauth2AccessToken(token, expires_in);
        activity.weiboGetUid();
    }

    @Override
    public void a(com.weibo.sdk.android.l e) {
        activity.bindError = "绑定失败，请重试";
        activity.handler.sendEmptyMessage(0);
    }
}
