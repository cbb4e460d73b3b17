/*
 * Receives the QQ login result for account binding. Cancel and error both set a retry message and
 * post what 0 to the activity handler. Completion stores the openid and starts
 * BindingUserInfoTask.
 */
package com.torlevia.account.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* @Description: 获取QQ用户的openid之后，在BindingUserInfoTask.java中进行绑定
* @ClassName: TencentAuthListener 
*
 */
final class TencentAuthListener implements IUiListener {

    private final BindingAccountActivity activity;

    TencentAuthListener(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.bindError = "绑定失败，请重试";
        activity.handler.sendEmptyMessage(0);   
    }

    @Override
    public void onError(UiError error) {
        activity.bindError = "绑定失败，请重试";
        activity.handler.sendEmptyMessage(0);   
    }

    @Override
    public void onComplete(JSONObject response) {
        try {
            // The openid goes into LoginActivity.weiboUid, the same static field the Weibo path
            // fills.
            LoginActivity.weiboUid = response.getString("openid");
            // The task is kept in activity.bindTask as well as started.
            activity.bindTask = new BindingUserInfoTask(activity);
            activity.bindTask.execute();
        } catch (JSONException e) {
            // A missing openid is only logged: no task starts and no toast appears.
            e.printStackTrace();
        }
    }
}
