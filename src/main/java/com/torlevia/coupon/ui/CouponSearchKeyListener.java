/*
 * Handles the Enter key in the search input. It hides the soft keyboard, then opens
 * CouponListActivity with the typed keyword, or shows a toast when the input is empty.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

/**
 * 搜索框Key事件
 */
final class CouponSearchKeyListener implements View.OnKeyListener {
    final CouponSearchActivity activity;

    CouponSearchKeyListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {// 输入完成后，自动隐藏键盘
            // Enter is consumed for every action, but only ACTION_DOWN runs the search. One key
            // press therefore starts one search, not one on press and another on release.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            activity.keyword = activity.searchInput.getText().toString();
            if (!"".equals(activity.keyword)) {
                Intent intent = new Intent();
                intent.putExtra("father", "CouponSearchActivity");
                intent.putExtra("searckkey", activity.keyword);
                intent.setClass(activity, CouponListActivity.class);
                activity.startActivity(intent);
            } else {
                ToastUtil.showToast(activity.getApplicationContext(),
                        "请输入搜索关键字").show();
            }
            return true;
        }
        // Other keys return false so the input still handles normal typing.
        return false;
    }

}
