package com.torlevia.coupon.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 加载更多优惠券后台线程
 * 
 */
final class LoadMoreThread extends Thread {
    final CouponTabActivity0 activity;

    LoadMoreThread(CouponTabActivity0 activity) {
        this.activity = activity;
    }
    /**
     * Runs on the pool thread, so views and their rows change only through handler messages: 1
     * with the page to append, 0 when nothing came.
     */
    public final void run() {
        Message message;
        // 获取数据并更新界面列表
        activity.loadCoupons();
        // 如果有返回数据则加载到处理队列中
        if (activity.couponData.size() > 0 && ((HashMap) activity.couponData.get(0)).get("list") != null) {
            // 将本页数据添加到全局数据缓存
            if (((List) ((HashMap) activity.couponData.get(0)).get("list")).size() > 0) {
                // 刷新优惠券列表
                message = activity.handler.obtainMessage(1, ((HashMap) activity.couponData.get(0)).get("list"));
                activity.handler.sendMessage(message);
            } // 恢复之前页
            else {
                // An empty or missing page undoes the earlier increment, e.g. 3 back to 2.
                activity.pageNumber = activity.pageNumber - 1;
                message = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(message);
            }
        } // 恢复之前页
        else {
            activity.pageNumber = activity.pageNumber - 1;
            message = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(message);
        }
    }
}
