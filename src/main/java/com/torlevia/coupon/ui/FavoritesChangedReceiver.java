/*
 * When its broadcast arrives, shows a loading dialog and reloads the favourites screen's list. An
 * "addFavorites" flag in the intent also hides the no-content view first.
 */
package com.torlevia.coupon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torlevia.custom.LoadingDialog;

/**
 * 
 * 监听收藏列表是否发生变化
 * 
 */
final class FavoritesChangedReceiver extends BroadcastReceiver {
    final CouponTabActivity1 activity;

    FavoritesChangedReceiver(CouponTabActivity1 activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored, so this constructor behaves exactly like the one-argument
     * form.
     */
    FavoritesChangedReceiver(CouponTabActivity1 activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 展开加载框进度
        activity.loadingDialog = new LoadingDialog(activity.getParent(), null);
        activity.loadingDialog.show();
        // 添加如果为空的情况隐藏相关元素
        if ("addFavorites".equals(intent.getStringExtra("flag"))) {
            activity.noContentView.setVisibility(View.GONE);
        }
        // 加载优惠券列表
        activity.loadFavorites();
    }
}
