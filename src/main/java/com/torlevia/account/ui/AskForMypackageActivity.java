/*
 * Form that sends a channel application built from a name, a phone number and the stored session.
 * submitApply reads applyName and applyPhone, which onCreate never fills, so they must be set
 * before it runs. It sends act=channel_apply together with ZQKJActivity.userSession and userId,
 * and reports the outcome to the handler. A status of "1" sends message 1; otherwise errorMsg is
 * filled and message 0 is sent.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AskForMypackageActivity extends Activity {
    private ImageButton backButton;
    private Button submitButton;
    EditText nameEdit;
    EditText phoneEdit;
    String applyName = "";
    String applyPhone = "";
    String errorMsg = "";
    private Handler handler;

    protected final void submitApply() {
        final String result = new String("");
        final ApiClient apiClient = new ApiClient();
        final String uid = ZQKJActivity.userSession;
        final String account = ZQKJActivity.userId;
        // requestData makes a blocking HTTP call, so this method has to run off the UI thread.
        final String rawResult = apiClient.requestData(new String[] {
                "act", "channel_apply", "uid", uid, "user", account, "name",
                this.applyName, "phone", this.applyPhone });
        try {
            // A failed request gives an empty string from a fresh ApiClient. Parsing it throws
            // JSONException, so no handler message is sent at all.
            final JSONObject jsonObject = new JSONObject(rawResult);
            final String re_status = jsonObject.get("status").toString();
            System.out.println("status=" + re_status);
            if ("1".equals(re_status)) {
                this.handler.sendEmptyMessage(1);
            } else {
                // A reply without an "error" key also throws JSONException here, and the handler
                // then never hears of the failure.
                this.errorMsg = jsonObject.get("error").toString();
                this.handler.sendEmptyMessage(0);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.askformypackage);

        this.backButton = (ImageButton)this
                .findViewById(R.id.askformypackage_back);
        this.backButton.setOnClickListener(new AskPackageBackListener(this));
        this.nameEdit = (EditText)this
                .findViewById(R.id.askformypackage_name);
        this.phoneEdit = (EditText)this
                .findViewById(R.id.askformypackage_phone);
        this.submitButton = (Button)this
                .findViewById(R.id.askformypackage_submit);
        this.submitButton
                .setOnClickListener(new AskPackageSubmitListener(this));

        // The handler is created last, so submitApply must not run before onCreate has finished.
        this.handler = new AskPackageHandler(this);
    }
}
