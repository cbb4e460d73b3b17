/*
 * Two-step password reset driven by the isVerifyStep flag. One view asks for a code and the submit
 * button resets the password, through ForgetSendCodeListener and ForgetSubmitListener.
 * requestVerify sends act=get_password_verify with the phone while the flag is true. When it is
 * false, it sends act=reset_password with password, phone and verify, then parses the reply with
 * JsonResultParser into results. The phone, verifyCode and password fields are never filled from
 * the edit texts here, so they must be set before requestVerify runs.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

public class ForgetpasswordActivity extends Activity {
    private ImageButton backButton;
    private TextView getVerifyView;
    private Button submitButton;
    EditText phoneEdit;
    EditText verifyEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    String phone = "";
    String verifyCode = "";
    String password = "";
    String confirmPassword = "";
    private String tempPhone = "";
    private String tempVerify = "";
    String tempPassword = "";
    /**
     * True selects the code request in requestVerify and false selects the reset request. The flag
     * must be flipped between the two steps.
     */
    boolean isVerifyStep = true;
    LoadingDialog progressDialog;
    /**
     * Starts as an empty list. It is replaced only when parsing succeeds.
     */
    List results = new ArrayList();

    /**
     * Performs a blocking HTTP request, so it must run off the UI thread.
     */
    public final void requestVerify() {

        final String result = new String("");
        final ApiClient apiClient = new ApiClient();
        String rawResult = "";
        if (this.isVerifyStep) {
            rawResult = apiClient.requestData(new String[] { "act",
                    "get_password_verify", "phone", this.phone });
        } else {
            // confirmPassword is never sent; only password goes to the server.
            rawResult = apiClient.requestData(new String[] { "act",
                    "reset_password", "password", this.password, "phone",
                    this.phone, "verify", this.verifyCode });
        }
        final JsonResultParser parser = new JsonResultParser();
        try {
            // On a parse failure, results keeps its previous value. An empty list on the first
            // attempt can therefore mean either no data or a failure.
            this.results = parser.parse(rawResult);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fogetpassword);

        this.backButton = (ImageButton)this
                .findViewById(R.id.fogetpassword_back);
        this.backButton.setOnClickListener(new ForgetBackListener(this));
        this.phoneEdit = (EditText)this
                .findViewById(R.id.fogetpassword_phone);
        this.verifyEdit = (EditText)this
                .findViewById(R.id.fogetpassword_verifycode);
        this.newPasswordEdit = (EditText)this
                .findViewById(R.id.fogetpassword_setpassword);
        this.confirmPasswordEdit = (EditText)this
                .findViewById(R.id.fogetpassword_confirmpassword);
        this.getVerifyView = (TextView)this
                .findViewById(R.id.fogetpassword_getverifycode);
        this.getVerifyView.setOnClickListener(new ForgetSendCodeListener(this));
        this.submitButton = (Button)this
                .findViewById(R.id.fogetpassword_submit);
        this.submitButton.setOnClickListener(new ForgetSubmitListener(this));
    }
}
