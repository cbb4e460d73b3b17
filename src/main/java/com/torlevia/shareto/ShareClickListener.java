/*
 * Chooses what the share button does from the login flag, the activity's source and
 * LoginActivity.loginType. When the user is not logged in, a QQ source starts a QQ login and any
 * other source starts Weibo SSO authorisation. When logged in, the share happens directly only if
 * loginType matches the source; otherwise the user first logs in through that source.
 */
package com.torlevia.shareto;

import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.custom.LoadingDialog;

final class ShareClickListener implements View.OnClickListener {

    final SharetoQqOrSinaActivity shareToQQOrSinaActivity;

    ShareClickListener(SharetoQqOrSinaActivity shareToQQOrSinaActivity2) {
        shareToQQOrSinaActivity = shareToQQOrSinaActivity2;
    }

    @Override
    public void onClick(View view) {
        if (!ZQKJActivity.loggedIn) {
            // Any source other than "QQ", including null, takes the Weibo path.
            if ("QQ".equals(shareToQQOrSinaActivity.source)) {
                // The auth object is kept in a LoginActivity static so that later steps of the
                // chain can reach it.
                LoginActivity.qqAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", shareToQQOrSinaActivity);
                shareToQQOrSinaActivity.shareWithLogin("login");
                return;
            }
            LoginActivity.weiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "http://www.share.example/default/user_reg-act_sinam.htm");
            LoginActivity.weiboSsoHandler = new com.weibo.sdk.android.b.a(shareToQQOrSinaActivity, LoginActivity.weiboAuth);
            // WeiboAuthListener receives the result and, with a valid token, continues through
            // fetchWeiboUid toward the login thread.
            LoginActivity.weiboSsoHandler.a(new WeiboAuthListener(shareToQQOrSinaActivity));
        } else if ("QQ".equals(shareToQQOrSinaActivity.source)) {
            // A logged-in QQ source shares directly only when loginType is "1"; any other type
            // logs in through QQ first.
            if ("1".equals(LoginActivity.loginType)) {
                shareToQQOrSinaActivity.shareWithLogin("share");
                // The loading dialog stays up until ShareHandler gets code 0 or 1, which both
                // dismiss it.
                shareToQQOrSinaActivity.customDialog = new LoadingDialog(shareToQQOrSinaActivity, "请稍候");
                shareToQQOrSinaActivity.customDialog.show();
                return;
            }
            LoginActivity.qqAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", shareToQQOrSinaActivity);
            shareToQQOrSinaActivity.shareWithLogin("login");
        } else if ("2".equals(LoginActivity.loginType)) {
            SharetoQqOrSinaActivity.shareToSina(shareToQQOrSinaActivity);
            shareToQQOrSinaActivity.customDialog = new LoadingDialog(shareToQQOrSinaActivity, "请稍候");
            shareToQQOrSinaActivity.customDialog.show();
        } else {
            LoginActivity.weiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "http://www.share.example/default/user_reg-act_sinam.htm");
            LoginActivity.weiboSsoHandler = new com.weibo.sdk.android.b.a(shareToQQOrSinaActivity, LoginActivity.weiboAuth);
            LoginActivity.weiboSsoHandler.a(new WeiboAuthListener(shareToQQOrSinaActivity));
        }
    }
}
