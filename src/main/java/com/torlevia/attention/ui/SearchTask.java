package com.torlevia.attention.ui;

import android.os.AsyncTask;

import com.torlevia.net.ApiClient;

import org.json.JSONObject;

/**
 * 搜索界面，搜索任务类。
 * 
 */
final class SearchTask extends AsyncTask<Object, Integer, Object> {

    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionSearchActivity activity;
    
    /**
     * 创建一个新的{@link SearchTask}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    SearchTask(AttentionSearchActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The keyword is read from the activity when the background thread runs, not when the task was
     * created.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        ApiClient apiClient = new ApiClient();
        
        // 发送关键字进行搜索
        String[] param = new String[]{
                "act", "searchkey_question", "key", activity.keyword
        };
        
        // 接收服务器返回的结果
        String searResult;
        try {
            searResult = apiClient.requestData(param);
            
            JSONObject json = new JSONObject(searResult);
            String status = json.getString("status");
            
            // Status "1" sends 0 and "0" sends 1; any exception also sends 1. Other statuses send
            // nothing, leaving the progress bar shown and the button disabled.
            if ("1".equals(status)) {
                activity.searchHandler.sendEmptyMessage(0);
            } else if ("0".equals(status)) {
                activity.searchHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.searchHandler.sendEmptyMessage(1);
        }
        
        return null;
    }

}
