/*
 * Screen that links the logged-in account to a QQ or Sina identity. onCreate colours each status
 * label from LogoutActivity.userRemark and userExtra, and routes the back button and both panels
 * to one BindingClickListener. bindQq either starts the SDK flow through tencent or launches a
 * BindingUserInfoTask. weiboGetUid sends an account uid request with the stored Weibo token to a
 * WeiboUidListener. bindAccount posts act=user_bind and reports to the handler: message 1 on
 * status "1", otherwise bindError plus message 0.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingAccountActivity extends Activity {
    private ImageButton backButton;
    private TextView qqStatus;
    private TextView sinaStatus;
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    com.tencent.tauth.c tencent;
    com.weibo.sdk.android.e weibo;
    /**
     * Compared case-sensitively against "QQ" in bindAccount. Any other value, including the empty
     * default, binds as "sina".
     */
    String platform = "";
    Handler handler;
    String bindError = "";
    BindingUserInfoTask bindTask;

    // logs in to QQ first if there is no valid session, otherwise starts binding
    static void bindQq(final BindingAccountActivity activity) {
        // When tencent.a() is false, TencentAuthListener receives the outcome of the
        // tencent.a(activity, "all", ...) call instead of a task starting.
        if (!activity.tencent.a()) {
            activity.tencent.a(activity, "all", new TencentAuthListener(activity));
        } else {
            activity.bindTask = new BindingUserInfoTask(activity);
            activity.bindTask.execute();
        }
    }

    public final void weiboGetUid() {
        final WeiboUidListener requestListener = new WeiboUidListener(this);
        final com.weibo.sdk.android.m params = new com.weibo.sdk.android.m();
        // LoginActivity.weiboToken must already be set. Its b() value becomes the access_token
        // parameter of the GET request.
        params.a("access_token", LoginActivity.weiboToken.b());
        com.weibo.sdk.android.net.a
                .a("https://api.weibo.com/2/account/get_uid.json",
                        params, "GET", requestListener);
    }

    public final void bindAccount() {
        final String rawResult = new String("");
        final ApiClient apiClient = new ApiClient();
        final String uid = ZQKJActivity.userSession;
        String result = "";
        // Example: platform "QQ" sends platform=qq, while "qq" or "" sends platform=sina.
        if ("QQ".equals(this.platform)) {
            // Both branches send LoginActivity.weiboUid as open_id, so it must hold the uid for
            // the chosen platform before this call.
            result = apiClient.requestData(new String[] { "act", "user_bind",
                    "uid", uid, "open_id", LoginActivity.weiboUid, "platform",
                    "qq" });
        } else {
            result = apiClient.requestData(new String[] { "act", "user_bind",
                    "uid", uid, "open_id", LoginActivity.weiboUid, "platform",
                    "sina" });
        }

        // This runs after a blocking request, so it must be called off the UI thread. A parse
        // failure or missing key sends no handler message.
        try {
            final JSONObject jsonObject = new JSONObject(result);
            final String re_status = jsonObject.get("status").toString();

            System.out.println("status=" + re_status);
            if ("1".equals(re_status)) {
                this.handler.sendEmptyMessage(1);
            } else {
                this.bindError = jsonObject.get("error").toString();
                this.handler.sendEmptyMessage(0);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener clickListener = new BindingClickListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.binding_account);
        this.backButton = (ImageButton)this
                .findViewById(R.id.bindingaccount_ib_return);
        this.qqStatus = (TextView)this
                .findViewById(R.id.bindingaccount_tv_qq);
        this.sinaStatus = (TextView)this
                .findViewById(R.id.bindingaccount_tv_sina);
        this.qqLayout = (LinearLayout)this
                .findViewById(R.id.bindingaccount_iv_qq);
        this.sinaLayout = (LinearLayout)this
                .findViewById(R.id.bindingaccount_iv_sina);
        this.backButton.setOnClickListener(this.clickListener);
        this.qqLayout.setOnClickListener(this.clickListener);
        this.sinaLayout.setOnClickListener(this.clickListener);

        // An empty value or "0" counts as unbound and gets red text; any other value gets blue
        // text.
        if ("".equals(LogoutActivity.userRemark)
                || "0".equals(LogoutActivity.userRemark)) {
            this.qqStatus.setText("未绑定");
            this.qqStatus.setTextColor(Color.parseColor("#FF0000"));
        } else {
            this.qqStatus.setText("已绑定");
            this.qqStatus.setTextColor(Color.parseColor("#0000FF"));
        }

        // The Sina label follows the same rule, driven by userExtra.
        if ("".equals(LogoutActivity.userExtra)
                || "0".equals(LogoutActivity.userExtra)) {
            this.sinaStatus.setText("未绑定");
            this.sinaStatus.setTextColor(Color.parseColor("#FF0000"));
        } else {
            this.sinaStatus.setText("已绑定");
            this.sinaStatus.setTextColor(Color.parseColor("#0000FF"));
        }

        // Created last, after the views, so bindAccount must not be called before onCreate ends.
        this.handler = new BindingHandler(this);
    }
}
