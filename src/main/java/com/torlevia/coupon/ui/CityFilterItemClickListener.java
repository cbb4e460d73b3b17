/*
 * When a category is picked in the popup, resets the paging state and the shown rows, then records
 * the chosen category. It then starts a fresh background coupon load behind a loading dialog and
 * closes the popup. Its state lives in tab activity fields that the load task and the paging
 * listeners also read and write.
 */
package com.torlevia.coupon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlevia.custom.LoadingDialog;

/**
 * 
 * 分类选择响应
 * 
 */
final class CityFilterItemClickListener implements AdapterView.OnItemClickListener {
    final CouponTabActivity0 activity;

    CityFilterItemClickListener(CouponTabActivity0 activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 重置处理队列，在切换分类时如果是结尾加载状态则重置页数
        if (activity.loading) {
            activity.loadingFooter.setVisibility(View.GONE);
            activity.loadingBottom.setVisibility(View.GONE);
            activity.moreText.setVisibility(View.VISIBLE);
            activity.moreFooter.setEnabled(true);
            // The footer must come off because CouponListLoadTask2 adds it again when the first
            // page is full, and numbering restarts at page 1.
            activity.couponListView.removeFooterView(activity.moreFooter);
            activity.loading = false;
            activity.pageNumber = 1;
        }
        // 重置优惠券数据
        if (activity.groupData.size() > 0) {
            activity.groupData.clear();
        }
        // 更新分类名称
        activity.classifyText.setText(activity.categoryNames[position]);
        // The same position indexes categoryNames and categoryCodes, so the two arrays must stay
        // aligned entry for entry.
        activity.categoryCode = activity.categoryCodes[position];
        // 防止无图片提示框显示在页面上
        activity.noPictureView.setVisibility(View.GONE);
        // 展开加载框进度
        activity.loadingDialog = new LoadingDialog(activity.getParent(), null);
        activity.loadingDialog.show();
        // 执行分类优惠券加载
        activity.loadTask = new CouponListLoadTask2(activity);
        activity.loadTask.execute();
        // 选择后取消分类列表
        activity.classifyPopup.dismiss();
    }
}
