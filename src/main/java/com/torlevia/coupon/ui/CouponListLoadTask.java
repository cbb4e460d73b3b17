/*
 * Loads the first page of coupons off the UI thread and then builds the list screen from the
 * result. doInBackground only calls loadCoupons, which is expected to fill couponList.
 * onPostExecute then hides the loading views, appends couponList to couponData, and either sets up
 * the adapter or shows the empty-state image.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

/**
 * 新开线程加载
 *
 * @see AsyncTask
 */
final class CouponListLoadTask extends AsyncTask {
    final CouponListActivity activity;

    CouponListLoadTask(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        activity.loadCoupons();
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.loadingLayout.setVisibility(View.GONE);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The append runs before the checks, so couponData receives the response even when it has
        // no rows.
        activity.couponData.addAll(activity.couponList);
        if (activity.couponList.size() > 0) {
            // 返回参数不为空时
            if (((HashMap) activity.couponList.get(0)).get("list") != null) {
                // A full first page suggests more may follow, so the load-more footer is added; a
                // shorter page leaves it off. For example, with pageRows 10, a page of 10 rows
                // adds the footer and a page of 7 does not.
                if (((List) ((HashMap) activity.couponList.get(0)).get("list")).size() >= activity.pageRows) {
                    activity.couponListView.addFooterView(activity.footerView);
                }
                CouponListActivity.setupAdapter(activity);
            } else {
                // A response whose first map has no "list" is shown as empty, the same as a
                // response with no maps at all.
                activity.noPictureImage.setVisibility(View.VISIBLE);
                activity.noPictureImage.startAnimation(AnimationUtils
                        .loadAnimation(activity.getApplicationContext(),
                                R.anim.window_show));
            }
        } else {
            activity.noPictureImage.setVisibility(View.VISIBLE);
            activity.noPictureImage.startAnimation(AnimationUtils
                    .loadAnimation(activity.getApplicationContext(),
                            R.anim.window_show));
        }

    }
}
