/*
 * Receives the city chosen in the picker and, only when it differs from the last city, makes it
 * current. It updates the static location fields and the header text, saves the choice in
 * preferences, resets paging, and starts a fresh coupon load behind a loading dialog. The last
 * city is kept in this listener and taken from the stored location on the first call, so choosing
 * the same city again does nothing.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.view.View;

import com.torlevia.custom.LoadingDialog;

/**
 * 
 * 地区选择响应，用户选择后的回调函数
 * 
 */
final class CouponTabCitySelectListener implements com.torlevia.util.CitySelectListener {
    String currentCity = null;
    String previousCity = null;
    final CouponTabActivity0 tabActivity;

    CouponTabCitySelectListener(CouponTabActivity0 activity) {
        this.tabActivity = activity;
    }

    @Override
    public final void onCitySelected(String City, int provinceId, int cityId) {
        // 截取掉地区名称的"市"字
        if (City.lastIndexOf("市") != -1) {
            // Cuts the name at its last "市", so "杭州市" becomes "杭州"; a name without that character
            // is kept as it is.
            City = City.substring(0, City.lastIndexOf("市"));
        }
        // 在加载前记录之前的地区名称，如果不做任何切换则不重新加载
        if (currentCity == null) {
            // locationInfo[0] holds the city name, matching the array rebuilt below in the order
            // city, province id, city id.
            currentCity = CouponTabActivity0.locationInfo[0];
        }
        previousCity = currentCity;
        currentCity = City;
        if (!City.equals(previousCity)) {
            // 更新地区名称
            CouponTabActivity0.cityName = City;
            tabActivity.cityText.setText(City);

            // 保存地区名称与相关信息
            tabActivity.prefs = tabActivity.getSharedPreferences("zqkj_info",
                    Context.MODE_PRIVATE);
            // commit writes the preferences synchronously; both ids are stored as text so the
            // three values share one string format.
            tabActivity.prefs.edit().putString("cityName", City)
                    .putString("provinceId", String.valueOf(provinceId))
                    .putString("cityId", String.valueOf(cityId)).commit();
            CouponTabActivity0.locationInfo = new String[] { City, String.valueOf(provinceId),
                    String.valueOf(cityId) };
            CouponTabActivity0.provinceId = CouponTabActivity0.locationInfo[1];
            CouponTabActivity0.cityId = CouponTabActivity0.locationInfo[2];

            // 防止无图片提示框显示在页面上
            tabActivity.noPictureView.setVisibility(View.GONE);
            // 在地区数据切换时如果是结尾加载状态则重置页数
            if (tabActivity.loading) {
                tabActivity.couponListView
                        .removeFooterView(tabActivity.moreFooter);
                tabActivity.loadingFooter.setVisibility(View.GONE);
                tabActivity.loadingBottom.setVisibility(View.GONE);
                tabActivity.moreText.setVisibility(View.VISIBLE);
                tabActivity.moreFooter.setEnabled(true);
                // no next page while the old page is shown: the new city's first page allows it again
                tabActivity.hasMore = false;
                tabActivity.loading = false;
                tabActivity.pageNumber = 1;
            }
            // 展开加载框进度
            tabActivity.loadingDialog = new LoadingDialog(
                    tabActivity.getParent(), null);
            tabActivity.loadingDialog.show();
            // 执行更新优惠券列表
            tabActivity.loadTask = new CouponListLoadTask2(tabActivity);
            tabActivity.loadTask.execute();
        }
    }
}
