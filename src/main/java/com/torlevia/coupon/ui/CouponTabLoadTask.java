package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.coupon.adapter.GroupListAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * The task for loading the coupon list data.
 */
final class CouponTabLoadTask extends AsyncTask {
    /**
     * The coupon home activity.
     */
    final CouponTabActivity3 activity;
    
    /**
     * Constructs the object.
     * 
     * @param activity The coupon home activity. 
     */
    CouponTabLoadTask(CouponTabActivity3 activity) {
        super();
        this.activity = activity;
    }

    /**
     * Gets the coupon list data.
     */
    protected final Object doInBackground(Object... params) {
        // Runs on a background thread. Nothing here touches the views; onPostExecute reads the
        // orders that loadCoupons left on the activity.
        activity.loadCoupons();
        return null;
    }
    
    /**
     * Updates the UI after finishing loading the list data.
     */
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // An empty orders list leaves the list, adapter and empty view as they are. Only the
        // loading view is hidden.
        if (activity.orders.size() > 0) {
            if (((HashMap) activity.orders.get(0)).get("list") != null) {
                // A first page of at least pageRows rows may have more after it, so the load-more
                // footer is added. A shorter page gets no footer.
                if (((List) ((HashMap) activity.orders.get(0)).get("list")).size() >= activity.pageRows) {
                    activity.listView.addFooterView(activity.moreView);
                }
                // couponList is static and shared, so it is emptied before the new result goes in.
                // Otherwise a reload would add to the old entries.
                if (CouponTabActivity3.couponList.size() > 0) {
                    CouponTabActivity3.couponList.clear();
                }
                CouponTabActivity3.couponList.addAll(activity.orders);
                activity.adapter = new GroupListAdapter(activity.getApplicationContext(), CouponTabActivity3.couponList);
                activity.listView.setAdapter(activity.adapter);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
