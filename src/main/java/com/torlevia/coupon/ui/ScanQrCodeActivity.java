/*
 * Shows and confirms the use of a scanned coupon or group-buy code. onCreate reads "type" and
 * "code" from the intent, binds the views and listeners, shows loadingDialog and starts
 * ScanQrCodeTask. loadDetail and submitVerification send a request through ApiClient, parse the
 * reply with JsonResultParser into resultList, and report through handler. Message 0 means the
 * detail loaded, 1 means the verification was accepted, and 2 means an error whose text is left in
 * errorMessage. The fields type, code, password, expense, resultList, status and errorMessage are
 * shared between these steps.
 */
package com.torlevia.coupon.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import java.util.HashMap;
import java.util.List;

/**
 * 获取到二维码扫描的结果
 * <p/>
 * 通过扫描结果获取优惠券验证信息
 */
public class ScanQrCodeActivity extends Activity {

    /**
     * Read from the intent. Any value other than "coupon" is labelled as group-buy, but only
     * "coupon" or "group" makes either request go out.
     */
    String type = "";
    private String code = "";
    /**
     * Reset and parsed again on every request; only "1" and "0" lead to a handler message.
     */
    private String status = "";//优惠券请求返回状态
    String expense = "";
    private TextView topTextView;
    TextView titleView, priceView, merchantNameView, codeView;
    EditText passwordEditText, accountEditText;
    private ImageButton backButton;
    private Button submitButton;
    /**
     * password and expense are sent as "pwd" and "expense" by submitVerification, and errorMessage
     * holds the text that goes with message 2.
     */
    String password = "", requestAction = "getinfo",
            errorMessage = "";
    List resultList = new ArrayList();//优惠券验证信息
    LoadingDialog loadingDialog;
    private Handler handler;
    ScanQrCodeTask loadTask;

    // 根据加载结果显示优惠券或团购信息
    void loadingDialogOfCoupon(String result) {
        // Given "1", this reads title, price, spname and code from resultList element 0. Each is
        // stored as a one-element list of maps keyed by the same name; for example, "price"
        // holding [{price: 9.9}] yields the price line with 9.9 in it. Coupons hide the price
        // line. Any other argument shows a red not-found title for the current type and hides the
        // other three views.
        if ("1".equals(result)) {
            titleView.setText((CharSequence) ((List<HashMap<String, Object>>) ((HashMap<String, Object>) resultList
                    .get(0)).get("title")).get(0).get("title"));
            if ("coupon".equals(type)) {
                priceView.setVisibility(android.view.View.GONE);
            } else {
                priceView.setText("团购优惠价："
                        + ((List<HashMap<String, String>>) ((HashMap<String, Object>) resultList
                        .get(0)).get("price")).get(0).get("price") + "元");
            }
            merchantNameView.setText("商户名称："
                    + ((List<HashMap<String, String>>) ((HashMap<String, Object>) resultList
                    .get(0)).get("spname")).get(0).get("spname"));
            codeView.setText("消费验证码："
                    + ((List<HashMap<String, String>>) ((HashMap<String, Object>) resultList
                    .get(0)).get("code")).get(0).get("code"));
        } else {
            if ("coupon".equals(type)) {
                titleView.setText("无法获取到该优惠券信息!");
            } else {
                titleView.setText("无法获取到该团购信息!");
            }
            titleView.setTextColor(Color.RED);
            priceView.setVisibility(android.view.View.GONE);
            merchantNameView.setVisibility(android.view.View.GONE);
            codeView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Fetches the details for code. Coupons use act get_coupon_use_detail, and groups use
     * get_group_order_detail with type "2". For any other type no request is made and str stays
     * empty.
     */
    protected final void loadDetail() {
        String str = new String("");
        ApiClient client = new ApiClient();

        if ("coupon".equals(type)) {
            str = client.requestData(new String[]{
                    "act", "get_coupon_use_detail",
                    "code", code
            });
        } else if ("group".equals(type)) {
            str = client.requestData(new String[]{
                    "act", "get_group_order_detail",
                    "type", "2",
                    "code", code
            });
        }

        try {
            // The previous list and status are cleared first, so a reply that fails to parse
            // cannot leave an earlier "1" behind.
            if (resultList.size() > 0) {
                resultList.clear();
            }
            if (status.length() > 0) {
                status = "";
            }

            JsonResultParser parser = new JsonResultParser();
            resultList = parser.parse(str);
            // status is read from a one-element list of maps under "status". A missing key or a
            // different shape throws into the catch, which only prints the trace, so no message is
            // sent. Statuses other than "1" and "0" also send nothing.
            status = ((List<HashMap<String, String>>) ((HashMap<String, Object>) resultList
                    .get(0)).get("status")).get(0).get("status");
            if ("1".equals(status)) {
                // Success posts 0; status "0" stores the server's error text before posting 2.
                Message message = handler.obtainMessage(0);
                handler.sendMessage(message);
            } else if ("0".equals(status)) {
                errorMessage = ((List<HashMap<String, String>>) ((HashMap<String, Object>) resultList
                        .get(0)).get("error")).get(0).get("error");
                Message message = handler.obtainMessage(2);
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the response the same way as loadDetail, but success posts message 1 and a parse
     * or cast failure posts 2. The request also sends the password and expense fields, with type
     * "2" for both kinds.
     */
    protected final void submitVerification() {
        String str = new String("");
        ApiClient client = new ApiClient();

        // Both actions send code, password and expense, so password and expense must be set before
        // this runs. An unknown type makes no request, and an empty reply is parsed.
        if ("coupon".equals(type)) {
            str = client.requestData(new String[]{
                    "act", "use_coupon",
                    "type", "2",
                    "code", code,
                    "pwd", password,
                    "expense", expense
            });
        } else if ("group".equals(type)) {
            str = client.requestData(new String[]{
                    "act", "set_group_order",
                    "type", "2",
                    "code", code,
                    "pwd", password,
                    "expense", expense
            });
        }

        try {
            if (resultList.size() > 0) {
                resultList.clear();
            }
            if (status.length() > 0) {
                status = "";
            }

            JsonResultParser parser = new JsonResultParser();
            resultList = parser.parse(str);
            status = ((List<HashMap<String, String>>) ((HashMap<String, Object>) resultList
                    .get(0)).get("status")).get(0).get("status");
            System.out.println("verificationinfolist=" + resultList + status);
            if ("1".equals(status)) {
                Message message = handler.obtainMessage(1);
                handler.sendMessage(message);
            } else if ("0".equals(status)) {
                errorMessage = ((List<HashMap<String, String>>) ((HashMap<String, Object>) resultList
                        .get(0)).get("error")).get(0).get("error");
                Message message = handler.obtainMessage(2);
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // In this method, an exception still reports to the handler: errorMessage gets a fixed
            // message and 2 is posted.
            errorMessage = "校验失败";
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // 去掉程序的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 调用自己定制的布局
        setContentView(R.layout.scanqrcode);

        // getStringExtra gives null for a missing extra. A null type shows the group title, and
        // neither loader makes a request.
        type = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");

        topTextView = (TextView) this.findViewById(R.id.scanqrcode_toptx);
        if ("coupon".equals(type)) {
            topTextView.setText("优惠券消费确认");
        } else {
            topTextView.setText("团购消费确认");
        }

        titleView = (TextView) this.findViewById(R.id.scanqrcode_title);
        priceView = (TextView) this.findViewById(R.id.scanqrcode_price);
        merchantNameView = (TextView) this.findViewById(R.id.scanqrcode_spname);
        codeView = (TextView) this.findViewById(R.id.scanqrcode_code);

        backButton = (ImageButton) this.findViewById(R.id.scanqrcode_back);
        backButton.setOnClickListener(new ScanBackClickListener(this));

        passwordEditText = ((EditText) this
                .findViewById(R.id.scanqrcode_password));
        accountEditText = ((EditText) this.findViewById(R.id.scanqrcode_account));

        submitButton = (Button) this.findViewById(R.id.scanqrcode_submit);
        submitButton.setOnClickListener(new ScanQrCodeSubmitListener(this));

        loadingDialog = new LoadingDialog(this, "正在加载");
        loadingDialog.show();

        loadTask = new ScanQrCodeTask(this);
        loadTask.execute();

        // The message codes 0, 1 and 2 posted by loadDetail and submitVerification are handled by
        // ScanResultHandler.
        handler = new ScanResultHandler(this);
    }

}
