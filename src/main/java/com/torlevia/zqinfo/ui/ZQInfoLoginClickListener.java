/*
 * Opens the account screen from the info page. It opens LoginActivity with an "isFlag" extra of
 * "ZQInfoActivity" while ZQKJActivity.loggedIn is false, and LogoutActivity otherwise.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

final class ZQInfoLoginClickListener implements View.OnClickListener {

    final ZQInfoActivity activity;

    ZQInfoLoginClickListener(ZQInfoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent goodsList = new Intent();
        if (!ZQKJActivity.loggedIn) {
            goodsList.setClass(activity, LoginActivity.class);
            // Only the login route carries the isFlag extra; the logout route starts with no
            // extras.
            goodsList.putExtra("isFlag", "ZQInfoActivity");
        } else {
            goodsList.setClass(activity, LogoutActivity.class);
        }
        activity.startActivity(goodsList);
    }

}
