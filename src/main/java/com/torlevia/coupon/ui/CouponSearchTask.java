/*
 * Loads search keywords in the background through the search screen. Then, on the UI thread, it
 * shows either the keyword list or the no-content view and refreshes the list view.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 获取关键字任务处理
 * 
 */
final class CouponSearchTask extends AsyncTask<Object, Void, Object> {
    final CouponSearchActivity activity;

    CouponSearchTask(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // 加载关键字列表
        activity.loadKeywords();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // 如果第一条数据有list属性则不显示默认提示界面，如果没有显示默认提示界面
        if (!activity.keywordList.isEmpty() && activity.keywordList.get(0).get("list") != null) {
            activity.noPictureView.setVisibility(View.GONE);
        } else {
            activity.noPictureView.setVisibility(View.VISIBLE);
            activity.keywordList.clear();
            HashMap<String, Object> tempMap = new HashMap<String, Object>();
            tempMap.put("list", new ArrayList<HashMap<String, String>>());
            activity.keywordList.add(tempMap);
        }
        // 关闭加载层
        activity.loadingLayout.setVisibility(View.GONE);
        // 刷新listView
        activity.refreshListView();
    }

}
