/*
 * Loads coupons through activity.loadCoupons off the UI thread, then on the UI thread hides the
 * loading views and decides what the list shows. The response in couponData is a list whose first
 * map holds a "status" list and a "list" of rows. Status "1" with rows shows them, and a full page
 * also adds the more footer and turns paging on. Any other status shows the no-content view, and
 * an empty row list is put in place when no "list" came. Whatever results exist are copied into
 * groupData, which the item click listener and the message handler read.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 优惠券列表后台加载数据任务，执行加载数据与更新界面功能
 * 
 */
final class CouponListLoadTask2 extends AsyncTask<Object, Void, Object> {
    final CouponTabActivity0 activity;

    CouponListLoadTask2(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        // 加载优惠券列表
        activity.loadCoupons();
        return null;
    }

    @SuppressWarnings("unchecked")
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // 关闭加载层
        activity.loadingLayout.setVisibility(View.GONE);
        // 关闭进度加载框
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // 如果加载后有相关数据
        if (activity.couponData.size() > 0) {
            // 判断是否有数据
            if ("1".equals(((HashMap) ((List) ((HashMap) activity.couponData.get(0)).get("status"))
                    .get(0)).get("status"))) {
                // 如果有内容接口提供分页数据判断以便添加更多列表并保存相关数据
                if (((HashMap) activity.couponData.get(0)).get("list") != null) {
                    activity.noPictureView.setVisibility(View.GONE);
                    // 如果还有可分页的数据存在
                    if (((List) ((HashMap) activity.couponData.get(0)).get("list")).size() >= activity.pageRows) {
                        activity.couponListView
                                .addFooterView(activity.moreFooter);
                        activity.loading = true;
                        activity.hasMore = true;
                    }
                }
            } // 显示无图片提示框
            else {
                activity.noPictureView.setVisibility(View.VISIBLE);
                // 如果第一条数据有list属性则不显示默认提示界面，如果没有显示默认提示界面
                if (((HashMap) activity.couponData.get(0)).get("list") == null) {
                    activity.couponData.clear();
                    HashMap<String, Object> tempMap = new HashMap<String, Object>();
                    tempMap.put("list", new ArrayList<HashMap<String, String>>());
                    activity.couponData.add(tempMap);
                }
            }

            // 设置给ListView数据
            if (activity.groupData.size() > 0) {
                activity.groupData.clear();
            }
            activity.groupData.addAll(activity.couponData);
            // 刷新ListView控件
            activity.refreshlist();
        }// 显示无图片提示框
        else {
            activity.noPictureView.setVisibility(View.VISIBLE);
        }
    }
}
