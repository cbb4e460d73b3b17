/*
 * Loads prizes off the UI thread through loadPrizes. Back on the UI thread it shows or hides the
 * empty-state view, hides the loading layout, and refreshes the list with updatelist.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 奖励加载
 *
 * @see AsyncTask
 */
final class CouponPrizeLoadTask extends AsyncTask {
    final CouponPrizeListActivity activity;

    CouponPrizeLoadTask(CouponPrizeListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        activity.loadPrizes();
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // 判断是否有数据
        if (!activity.couponResult.isEmpty() && ((HashMap) activity.couponResult.get(0)).get("list") != null) {
            activity.noPictureView.setVisibility(View.GONE);
        } else {
            activity.noPictureView.setVisibility(View.VISIBLE);
            // When there is no usable result, couponResult is reset to one map holding an empty
            // "list". Later code that reads element 0's list then finds zero rows instead of
            // failing on a missing entry.
            activity.couponResult.clear();
            HashMap<String, Object> mapData = new HashMap<String, Object>();
            mapData.put("list", new ArrayList<HashMap<String, String>>());
            activity.couponResult.add(mapData);
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.updatelist();
    }
}
