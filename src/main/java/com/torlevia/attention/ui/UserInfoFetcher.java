/*
 * Requests get_user_info for ZQKJActivity.userSession, parses the JSON into the activity's
 * itemList and, when the first item's status is "1", stores its user_score in the activity's
 * userName field. A non-empty value is then announced to uiHandler with what 0, the code
 * ScoreHandler handles.
 */
package com.torlevia.attention.ui;

import android.os.Message;

import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

final class UserInfoFetcher implements Runnable {

    final AttentionCoherentActivity activity;

    UserInfoFetcher(AttentionCoherentActivity attentionCoherentActivity) {
        this.activity = attentionCoherentActivity;
    }

    // 获取用户积分信息
    public final void run() {
        String response = "";
        String uid = ZQKJActivity.userSession;
        ApiClient client = new ApiClient();
        // Arguments alternate key and value: act=get_user_info, uid=userSession.
        response = client.requestData(new String[] { "act", "get_user_info",
            "uid", uid });

        JsonResultParser parser = new JsonResultParser();
        List<HashMap<String, Object>> responseItemList;
        try {
            this.activity.itemList = parser.parse(response);
            // An empty parse result sends nothing, leaving the view unchanged.
            if (this.activity.itemList.size() > 0) {
                HashMap<String, Object> map = this.activity.itemList.get(0);
                List<HashMap<String, Object>> statusList = (List) map
                    .get("status");
                Object status = statusList.get(0).get("status");
                if ("1".equals(status)) {
                    map = this.activity.itemList.get(0);
                    responseItemList = (List) map.get("user_score");
                    this.activity.userName = (String) responseItemList.get(0)
                        .get("user_score");
                    if (!"".equals(this.activity.userName)) {
                        Message msg = this.activity.uiHandler.obtainMessage();
                        msg.what = 0;
                        this.activity.uiHandler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
