/*
 * Withdrawal form with two payout types and three amount choices. All clickable views share one
 * GetmoneyClickListener, which holds the activity. onCreate fills the display fields once from
 * static values on LogoutActivity and shows the default sum. submitWithdraw posts
 * act=withdraw_money with the session uid, a type code, the password and the sum. It then sends
 * handler message 1 when the status is "1"; otherwise it fills tip and sends message 0.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;

import org.json.JSONObject;

public class AskforGetmoneyActivity extends Activity {
    private ImageButton backButton;
    private Button submitButton;
    private RadioButton alipayRadio;
    private RadioButton bankRadio;
    RadioButton count1Radio;
    RadioButton count2Radio;
    RadioButton count3Radio;
    private TextView countView;
    TextView getCountView;
    private TextView alipayAccountView;
    private TextView bankUsernameView;
    private TextView bankNameView;
    private TextView bankAccountView;
    EditText passwordEdit;
    LinearLayout alipayLayout;
    LinearLayout bankLayout;
    String countText = "";
    /**
     * Only the exact value "alipay" selects type "0"; any other value, including an empty string,
     * is sent as type "1".
     */
    String payType = "alipay";
    /**
     * Sent to the server verbatim as text and shown in getCountView at startup. Example: with no
     * selection made, the request carries sum=20.
     */
    String sum = "20";
    /**
     * Not read from passwordEdit here, so it must be copied in before submitWithdraw runs.
     */
    String password = "";
    String tip = "";
    private Handler handler;

    protected final void submitWithdraw() {
        final String rawResult = new String("");
        final ApiClient apiClient = new ApiClient();
        final String uid = ZQKJActivity.userSession;
        String result = "";
        // The two requests differ only in the type value: "0" for alipay and "1" for the bank
        // branch.
        if ("alipay".equals(this.payType)) {
            result = apiClient.requestData(new String[] { "act",
                    "withdraw_money", "uid", uid, "type", "0", "password",
                    this.password, "sum", this.sum });
        } else {
            result = apiClient.requestData(new String[] { "act",
                    "withdraw_money", "uid", uid, "type", "1", "password",
                    this.password, "sum", this.sum });
        }
        // A blocking network call precedes this, so the method belongs on a worker thread.
        try {
            final JSONObject jsonObject = new JSONObject(result);
            final String re_status = jsonObject.get("status").toString();
            System.out.println("status=" + re_status);
            if ("1".equals(re_status)) {
                this.handler.sendEmptyMessage(1);
            } else {
                this.tip = jsonObject.get("error").toString();
                System.out.println("tip=" + this.tip);
                this.handler.sendEmptyMessage(0);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built when the activity is constructed, before any view exists. The listener must not touch
     * views until onCreate has assigned them.
     */
    private View.OnClickListener clickListener = new GetmoneyClickListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.askforgetmoney);

        this.backButton = (ImageButton)this
                .findViewById(R.id.askforgetmoney_back);
        this.submitButton = (Button)this
                .findViewById(R.id.askforgetmoney_submit);
        this.alipayRadio = (RadioButton)this
                .findViewById(R.id.askforgetmoney_alipay);
        this.bankRadio = (RadioButton)this
                .findViewById(R.id.askforgetmoney_bank);
        this.count1Radio = (RadioButton)this
                .findViewById(R.id.askforgetmoney_count1);
        this.count2Radio = (RadioButton)this
                .findViewById(R.id.askforgetmoney_count2);
        this.count3Radio = (RadioButton)this
                .findViewById(R.id.askforgetmoney_count3);
        this.countView = (TextView)this
                .findViewById(R.id.askforgetmoney_count);
        this.getCountView = (TextView)this
                .findViewById(R.id.askforgetmoney_getcount);
        this.alipayAccountView = (TextView)this
                .findViewById(R.id.askforgetmoney_alipay_account);
        this.bankUsernameView = (TextView)this
                .findViewById(R.id.askforgetmoney_bank_username);
        this.bankNameView = (TextView)this
                .findViewById(R.id.askforgetmoney_bank_bankname);
        this.bankAccountView = (TextView)this
                .findViewById(R.id.askforgetmoney_bank_account);
        this.alipayLayout = (LinearLayout)this
                .findViewById(R.id.askforgetmoney_alipay_message);
        this.bankLayout = (LinearLayout)this
                .findViewById(R.id.askforgetmoney_bank_message);
        this.passwordEdit = (EditText)this
                .findViewById(R.id.askforgetmoney_password);
        this.backButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        this.alipayRadio.setOnClickListener(this.clickListener);
        this.bankRadio.setOnClickListener(this.clickListener);
        this.count1Radio.setOnClickListener(this.clickListener);
        this.count2Radio.setOnClickListener(this.clickListener);
        this.count3Radio.setOnClickListener(this.clickListener);

        // These static values are copied once. Any later change to the LogoutActivity fields does
        // not show until the activity is recreated.
        this.countText = LogoutActivity.moneyAmount;
        this.countView.setText(this.countText);
        // Shows the default sum before any amount radio is picked.
        this.getCountView.setText(this.sum);
        this.alipayAccountView.setText(LogoutActivity.goldAmount);
        this.bankUsernameView.setText(LogoutActivity.userCity);
        this.bankNameView.setText(LogoutActivity.userNickname);
        this.bankAccountView.setText(LogoutActivity.silverAmount);

        // Assigned last; submitWithdraw dereferences handler, so it cannot run before this point.
        this.handler = new GetmoneyHandler(this);
    }
}
