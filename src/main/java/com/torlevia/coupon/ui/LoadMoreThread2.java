package com.torlevia.coupon.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * The thread for loading the next page of the coupon list data.
 */
final class LoadMoreThread2 extends Thread {
    /**
     * The coupon home activity.
     */
    final CouponTabActivity3 activity;
    
    /**
     * Constructs the object.
     *
     * @param activity The coupon home activity.
     */
    LoadMoreThread2(CouponTabActivity3 activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Gets the coupon list data and appends it to the current list.
     */
    public final void run() {
    	// This runs off the UI thread. The result is reported through the handler: what 1 with the
    	// rows to append, what 0 when there were none.
    	activity.loadCoupons();
        if (activity.orders.size() > 0 && ((HashMap) activity.orders.get(0)).get("list") != null) {
            // New rows go to the list inside the first entry of the shared couponList.
            if (((List) ((HashMap) activity.orders.get(0)).get("list")).size() > 0) {
                Message message = activity.handler.obtainMessage(1, ((HashMap) activity.orders.get(0)).get("list"));
                activity.handler.sendMessage(message);
            } else {
                // A missing or empty page steps the page counter back by one before reporting what
                // 0.
                activity.page--;
                Message message = activity.handler.obtainMessage(0);
                activity.handler.sendMessage(message);
            }
        } else {
            activity.page--;
            Message message = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(message);
        }
    }
}
