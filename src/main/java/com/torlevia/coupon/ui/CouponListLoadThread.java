package com.torlevia.coupon.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * 新开线程加载
 *
 * @see Thread
 */
final class CouponListLoadThread extends Thread {
    final CouponListActivity activity;

    CouponListLoadThread(CouponListActivity activity) {
        this.activity = activity;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // Runs on the executor, not the UI thread, so results go through handler: 1 with the new
        // rows to merge, 0 when none came (or the request failed).
        activity.loadCoupons();
        // 返回值不为空时
        if (activity.couponList.size() > 0 && ((HashMap) activity.couponList.get(0)).get("list") != null) {
            if (((List) ((HashMap) activity.couponList.get(0)).get("list")).size() > 0) {
                // 在原有的数据基础上增加新加载的数据: the handler appends the page on the UI thread
                Message msg = activity.handler.obtainMessage(1, ((HashMap) activity.couponList.get(0)).get("list"));
                activity.handler.sendMessage(msg);
            } else {
                // page steps back, so the same page number is requested next time.
                activity.page -= 1;
                Message msg = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(msg);
            }
        } else {
            activity.page -= 1;
            Message msg = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(msg);
        }

    }
}
