/*
 * Receives Weibo authorisation results. The Bundle callback builds a token from access_token and
 * expires_in and stores it in LoginActivity.weiboToken. Only when that token's a() check returns
 * true does it continue with fetchWeiboUid. The other three callbacks all show the same failure
 * toast.
 */
package com.torlevia.shareto;

import android.os.Bundle;
import android.widget.Toast;

import com.weibo.sdk.android.a_2;
import com.torlevia.account.ui.LoginActivity;

final class WeiboAuthListener implements com.weibo.sdk.android.g {
    final SharetoQqOrSinaActivity activity;

    WeiboAuthListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity) {
        this.activity = shareToQQOrSinaActivity;
    }

    @Override
    public void a(Bundle bundle) {
        String string = bundle.getString("access_token");
        String string2 = bundle.getString("expires_in");
        LoginActivity.weiboToken = new a_2(string, string2);
        // When the check fails, nothing else happens: there is no toast and no handler message.
        if (LoginActivity.weiboToken.a()) {
            this.activity.fetchWeiboUid();
        }
    }

    @Override
    public void a(com.weibo.sdk.android.k error) {
        // The 1 here is Toast.LENGTH_LONG.
        Toast.makeText(this.activity.getApplicationContext(), "认证失败", 1).show();
    }

    @Override
    public void a(com.weibo.sdk.android.l error) {
        Toast.makeText(this.activity.getApplicationContext(), "认证失败", 1).show();
    }

    @Override
    public void a() {
        Toast.makeText(this.activity.getApplicationContext(), "认证失败", 1).show();
    }
}
