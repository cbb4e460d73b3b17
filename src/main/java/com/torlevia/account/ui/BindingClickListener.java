/*
 * Dispatches clicks on the account-binding screen. Return closes it. The QQ and Sina icons start a
 * third-party authorization, but only when the static flags on LogoutActivity show that platform
 * is not yet bound. A started flow records activity.platform. For Sina it hands control to
 * WeiboBindAuthListener, and for QQ to BindingAccountActivity.bindQq. A refusal sets bindError and
 * posts what 0 to activity.handler, and BindingHandler shows that as a toast.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Weibo;
import com.torlevia.R;

final class BindingClickListener implements View.OnClickListener {

    private final BindingAccountActivity activity;

    BindingClickListener(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i=new Intent();

        switch (v.getId()) {
            case R.id.bindingaccount_ib_return:
                activity.finish();
                break;

            case R.id.bindingaccount_iv_qq:
                // QQ binding proceeds only when LogoutActivity.userRemark is "0". Anything else,
                // including null, reports "already bound" through handler what 0.
                if ("0".equals(LogoutActivity.userRemark)){//如果该用户没有绑定QQ号
                    // platform records which service this attempt targets; cancel and error
                    // callbacks do not reset it.
                    activity.platform="QQ";
                    // A new Tencent instance is created on every tap, with this activity as its
                    // context, and is kept on the activity for bindQq.
                    activity.tencent=Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                    BindingAccountActivity.bindQq(activity);//使用腾讯登录拿到openId,在TencentAuthListener.java中
                } else {
                    activity.bindError = "您的账户已经绑定过QQ号";
                    activity.handler.sendEmptyMessage(0);
                }
                break;

            case R.id.bindingaccount_iv_sina:
                // Same rule for Sina, keyed on LogoutActivity.userExtra being "0".
                if ("0".equals(LogoutActivity.userExtra)) {//如果该用户没有绑定新浪微博号
                    activity.platform = "Sina";
                    // A Weibo instance is fetched on each tap. Authorization results arrive in
                    // WeiboBindAuthListener, which then calls the activity's weiboGetUid.
                    activity.weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.app.example/default/user_reg-act_sinam.htm");
                    activity.weibo.authorize(activity, new WeiboBindAuthListener(activity));//使用新浪微博授权拿到accessToken,在WeiboBindAuthListener中
                } else {
                    activity.bindError = "您的账户已经绑定过新浪微博号";
                    activity.handler.sendEmptyMessage(0);
                }
                break;
        }
    }
}
