/*
 * Dispatches clicks on the classify screen's controls by view id: back, the province and category
 * pickers, the account button, and confirm. The account button opens the login screen while
 * ZQKJActivity.loggedIn is false and the logout screen otherwise. Confirm requires both a region
 * and a category to be shown. It toasts a prompt for the first one missing, and otherwise opens
 * SecondLayerListActivity with the ids picked in the dialogs.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;

final class ClassifyClickListener2 implements View.OnClickListener {

    final ClassifyActivity activity;

    ClassifyClickListener2(ClassifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        switch (v.getId()) {

        case R.id.ads_classify_back:// 返回按钮
            activity.finish();
            break;
        case R.id.ad_province:// 省份
            this.activity.loadProvinces();
            break;
        case R.id.ad_shows:// 商品分类
            activity.showCategoryDialog();
            break;
        case R.id.ads_classify_ib_account:// 会帐户
            Intent account = new Intent();
            if (!ZQKJActivity.loggedIn) {
                account.setClass(activity, LoginActivity.class);
            } else {
                account.setClass(activity, LogoutActivity.class);
            }
            activity.startActivity(account);
            break;
        case R.id.ad_sure:// 点击确定
            // The region is checked before the category, so when both are empty only the region
            // prompt appears.
            if ("".equals(activity.provinceView.getText())) {
                Toast.makeText(activity, "请选择地区", 800).show();
            } else if ("".equals(activity.showsView.getText())) {
                Toast.makeText(activity, "请选择分类", 800).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, SecondLayerListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("father", "classify");
                // groupName and childName carry the category parent id and goods id. province and
                // city carry the ids set by the province and city dialogs, and a province without
                // cities sends city "0". Each number becomes a string through concatenation with
                // "".
                bundle
                        .putString("groupName", "" + activity.unusedIndex3);
                bundle
                        .putString("childName", "" + activity.unusedIndex4);
                bundle.putString("title", activity.selectedCity);
                bundle.putString("province", "" + activity.unusedIndex1);
                bundle.putString("city", "" + activity.unusedIndex2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
            break;
        default:
            break;
        }
    }

}
