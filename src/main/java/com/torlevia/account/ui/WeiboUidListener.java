/*
 * Callback for the Weibo uid request. The response is parsed as JSON, its uid is saved to
 * LoginActivity.weiboUid, and BindingUserInfoTask is started.
 */
package com.torlevia.account.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* @Description: 解析授权用户的uid,然后执行绑定任务
* @ClassName: WeiboUidListener 
*
 */
final class WeiboUidListener implements com.weibo.sdk.android.net.g {

    private final BindingAccountActivity activity;

    WeiboUidListener(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Failure is only printed; bindError is not set and nothing is posted to the handler, so
        // no toast appears.
        System.out.println("获取授权用户的UID失败！");
    }

    @Override
    public void a(String response) {
        System.out.println("获取授权用户的arg0=" + response);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            LoginActivity.weiboUid = jsonObject.getString("uid");
            // The task is kept in activity.bindTask as well as started.
            activity.bindTask = new BindingUserInfoTask(activity);
            activity.bindTask.execute();
        } catch (JSONException e) {
            // Invalid JSON or a missing "uid" key also ends here, with no task and no message.
            e.printStackTrace();
        }

    }
}
