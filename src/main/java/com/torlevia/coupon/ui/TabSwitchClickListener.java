/*
 * Switches CouponTabActivity3 between its two tabs. It resets the old tab's background, records
 * the new tabIndex, shows the new tab as pressed and snaps the gallery to it. Tapping the tab that
 * is already shown returns early and changes nothing.
 */
package com.torlevia.coupon.ui;

import android.view.View;

import com.torlevia.R;

/**
 * 
 * 标题栏切换按钮响应处理<br>
 * <br>
 * 处理收藏/已使用列表切换
 * 
 */
final class TabSwitchClickListener implements View.OnClickListener {
    final CouponTabActivity3 activity;

    TabSwitchClickListener(CouponTabActivity3 activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
        // 点击收藏列表按钮事件处理
            case R.id.coupontab3_favorite:
                if (activity.tabIndex != 0) {
                    activity.tabViews[activity.tabIndex]
                            .setBackgroundResource(R.drawable.music_top_blue);
                    activity.tabIndex = 0;
                }
                else {
                    return;
                }
                break;
            // 点击已使用列表按钮事件处理，首次切换时加载数据
            case R.id.coupontab3_used:
                if (activity.tabIndex != 1) {
                    activity.tabViews[activity.tabIndex]
                            .setBackgroundResource(R.drawable.music_top_blue);
                    activity.tabIndex = 1;
                    // loaded is static, so the load runs only on the first switch to this tab, and
                    // later switches reuse the data already held.
                    if (CouponTabActivity3.loaded == false) {
                        CouponTabActivity3.loaded = true;
                        activity.loadTask = new CouponTabLoadTask(activity);
                        activity.loadTask.execute();
                    }
                }
                else {
                    return;
                }
                break;
        }

        // 设置按钮选中背景
        activity.tabViews[activity.tabIndex]
                .setBackgroundResource(R.drawable.music_top_press);
        // 切换
        activity.gallery.snapToScreen(activity.tabIndex);
    }

}
