/*
 * Loads one answer's content off the UI thread. doInBackground runs HelpDetailActivity.loadDetail,
 * which replaces detailData. onPostExecute then runs on the UI thread, dismisses the loading
 * dialog and attaches a HelpDetailAdapter to detailList when the first entry carries a non-empty
 * "list".
 */
package com.torlevia.help;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * 异步读取常见问题详细信息
 * 
 */
final class DetailLoadTask extends AsyncTask {
    /**常见问题详细页面*/
    final HelpDetailActivity detailActivity;
    
    DetailLoadTask(HelpDetailActivity paramActivity) {
        this.detailActivity = paramActivity;
    }
    
    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        // 调用网络请求，获取数据
        detailActivity.loadDetail();
        
        return null;
    }
    
    @Override
    protected void onPostExecute(Object paramObject) {
        // 关闭加载提示框
        if (detailActivity.loadingDialog.isShowing()) {
            detailActivity.loadingDialog.dismiss();
        }
        
        // The three checks short-circuit in order, so get(0) and the inner size call only run once
        // the earlier checks have passed. If any check fails, detailList is left without an
        // adapter.
        if ((detailActivity.detailData.size() > 0) && (((HashMap) detailActivity.detailData.get(0)).get("list") != null)
            && (((List) ((HashMap) detailActivity.detailData.get(0)).get("list")).size() > 0)) {
            HelpDetailAdapter adapter = new HelpDetailAdapter(detailActivity, detailActivity.getApplicationContext());
            detailActivity.detailList.setAdapter(adapter);
        }
        
        super.onPostExecute(paramObject);
    }
}
