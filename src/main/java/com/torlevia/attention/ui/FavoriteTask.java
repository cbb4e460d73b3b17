/*
 * Submits one question to the server as a favourite for the logged-in user and toasts the outcome.
 * doInBackground runs the request on AsyncTask's worker thread and records any failure in
 * errorMessage. onPostExecute then runs on the UI thread and reads that field. Because the task
 * returns null, this field is the only channel between the two phases.
 */
package com.torlevia.attention.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成绩界面，收藏操作任务类。
 * 
 */
final class FavoriteTask extends AsyncTask<String, Integer, Object> {
    
    /**
     * 当前正在运行的Activity对象。
     */
    final AttentionScoreActivity activity;
    
    /**
     * 创建一个新的{@link FavoriteTask}对象。
     * @param activity 当前正在运行的Activity对象。
     */
    FavoriteTask(AttentionScoreActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 错误信息。
     */
    private String errorMessage = null;

    @Override
    protected final Object doInBackground(String... params) {
        return addFavorite(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // result is null here, because addFavorite returns null.
        super.onPostExecute((String) result);
        
        Toast.makeText(activity, errorMessage == null ? 
                "收藏成功！" : 
                errorMessage, 0).show();
    }
    
    /**
     * 提交收藏题目的方法。
     * @param questionIds 要添加的题目ID。
     * @return 返回空（null）。
     */
    private String addFavorite(String... questionIds) {
        String userSession = ZQKJActivity.userSession;
        
        try {
            ApiClient apiClient = new ApiClient();
            String[] arrayQuestionId = questionIds;
            // Only the first question ID is sent, and extra IDs passed to execute are ignored. A
            // call with no IDs throws ArrayIndexOutOfBoundsException, which the generic catch
            // below handles.
            String[] params = new String[]{"act", "addfav_question", 
                        "uid", userSession, "questionid", arrayQuestionId[0]};
            
            // 获得请求结果
            String result = apiClient.requestData(params);
            
            // 解析结果
            JSONObject json = new JSONObject(result);
            
            // Only status "0" counts as failure. For example, {"status":"0","error":"E"} toasts E,
            // while any other status toasts the success text.
            if ("0".equals(json.getString("status"))) {
                errorMessage = json.getString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not JSON, or that lacks the status key, lands here.
            errorMessage = "收藏失败，请检查网络！";
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "收藏失败，请检查网络！";
        }
        
        return null;
    }
    
}
