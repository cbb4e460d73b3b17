/*
 * Fetches the logged-in user's info and keeps the first record's score in activity.text. When that
 * score is non-empty, it posts message 0 to activity.handler. The request runs synchronously
 * inside run, so it blocks whichever thread calls run. ThumbFeelingHandler answers message 0 by
 * writing activity.text into smoneyView.
 */
package com.torlevia.attention.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.attention.common.AttentionUserInfoItem;
import com.torlevia.attention.parser.UserParser;
import com.torlevia.net.ApiClient;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 大拇哥界面，加载用户信息任务类。
 * 
 */
final class LoadUserInfoTask implements Runnable {

    /**
     * 当前正在运行的Activity界面对象。
     */
    final AttentionThumbFeelingActivity activity;
    
    /**
     * 创建一个新的{@link LoadUserInfoTask}对象。
     * @param activity 当前正在运行的Activity界面对象。
     */
    LoadUserInfoTask(AttentionThumbFeelingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        String userSession = ZQKJActivity.userSession;
        ApiClient apiClient = new ApiClient();
        
        // 发起用户信息请求
        String[] params = new String[]{"act", "get_user_info", 
                "uid", userSession};
        
        // 获得请求结果解析结果
        try {
            UserParser parser = new UserParser();
            activity.itemList = new ArrayList<AttentionUserInfoItem>();
            
            activity.itemList = parser.parseUserInfo(
                    apiClient.requestData(params));
            
            // 获得用户信息
            activity.text = ((AttentionUserInfoItem) activity.itemList.get(0))
                    .getScore();
            
            // An empty score sends no message, so the view keeps its previous text. An empty
            // result list throws at get(0). The catch below swallows that exception, along with
            // any parse or network error, again without sending a message.
            if (!"".equals(activity.text)) {
                Message htmlMsg = activity.handler.obtainMessage();
                htmlMsg.what = 0;
                activity.handler.sendMessage(htmlMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
