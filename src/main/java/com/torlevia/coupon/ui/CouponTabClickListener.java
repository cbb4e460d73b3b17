/*
 * Handles the coupon tab's title bar buttons. The return button sends message 0 to the main
 * screen's handler. The account button opens the login screen or the logout screen, depending on
 * the app-wide login flag.
 */
package com.torlevia.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

/**
 * 
 * 标题栏按钮响应
 * 
 */
final class CouponTabClickListener implements View.OnClickListener {
    final CouponTabActivity activity;

    CouponTabClickListener(CouponTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        // Any other view id matches no case, so no activity is started.
        switch (view.getId()) {
            case R.id.coupontab_ib_return:
                // 点击返回按钮，向主界面发送返回消息
                ZQKJActivity.handler.sendEmptyMessage(0);
                break;
            case R.id.coupontab_ib_account:
                // 个人中心功能
                if (!ZQKJActivity.loggedIn) {
                    intent.setClass(activity, LoginActivity.class);
                    // Only the login path carries an isFlag extra, which names this screen as the
                    // one that asked for it.
                    intent.putExtra("isFlag", "CouponTabActivity");
                } else {
                    intent.setClass(activity, LogoutActivity.class);
                }
                activity.startActivity(intent);
                break;
        }
    }
}
