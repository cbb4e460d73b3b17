/*
 * Loads the question list off the UI thread. doInBackground runs HelpActivity.loadHelpList.
 * onPostExecute then runs on the UI thread, dismisses the loading dialog, and binds a
 * HelpExpandableAdapter to helpListView only when groupData exists and its first map holds a
 * non-empty "list".
 */
package com.torlevia.help;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * 异步读取常见问题列表信息
 * 
 */
final class HelpListLoadTask extends AsyncTask {
    /**Help页面*/
    final HelpActivity helpActivity;
    
    HelpListLoadTask(HelpActivity paramActivity) {
        this.helpActivity = paramActivity;
    }
    
    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        // 调用网络请求，获取数据
        helpActivity.loadHelpList();
        
        return null;
    }
    
    @Override
    protected void onPostExecute(Object paramObject) {
        // 关闭加载提示框
        if (helpActivity.loadingDialog.isShowing()) {
            helpActivity.loadingDialog.dismiss();
        }
        
        // 解析失败时列表数据为null
        if ((helpActivity.groupData != null) && (helpActivity.groupData.size() > 0)
            && (((HashMap) helpActivity.groupData.get(0)).get("list") != null)
            && (((List) ((HashMap) helpActivity.groupData.get(0)).get("list")).size() > 0)) {
            // Reached only after every check passes; otherwise the list stays blank and the
            // adapter is never built.
            HelpExpandableAdapter adapter = new HelpExpandableAdapter(helpActivity, helpActivity.getApplicationContext());
            helpActivity.helpListView.setAdapter(adapter);
        }
        
        super.onPostExecute(paramObject);
    }
}
