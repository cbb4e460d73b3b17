package com.torlevia.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

/**
 * 掌币充值：向服务器下单，再用支付宝支付订单（一元一个掌币）
 */
public class RechargeZhangbiActivity extends Activity {

	private ImageButton closeButton;
	private Button rechargeButton;
	private TextView accountText;

	EditText amountInput;
	TextView priceText;

	/** 充值掌币数量 */
	String amount = "";

	/** 服务器返回的待支付订单，下单失败时为"" */
	String orderInfo;
	String errorMessage = "";

	/** 支付成功后按钮变为"完成" */
	boolean rechargeFinished = false;

	LoadingDialog loadingDialog;
	AsyncTask orderTask;
	Handler payHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recharge_zhangbi);

		closeButton = (ImageButton) findViewById(R.id.recharge_back);
		accountText = (TextView) findViewById(R.id.recharge_account);
		amountInput = (EditText) findViewById(R.id.recharge_count);
		priceText = (TextView) findViewById(R.id.recharge_price);
		rechargeButton = (Button) findViewById(R.id.recharge_submit);

		accountText.setText("充值帐户：" + ZQKJActivity.userId);
		priceText.setText("￥" + 0);

		closeButton.setOnClickListener(new CloseClickListener(this));
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		rechargeButton.setOnClickListener(new RechargeClickListener(this));

		payHandler = new PayResultHandler(this);
	}

	/**
	 * 向服务器下充值订单，在后台线程中执行
	 */
	final void loadOrder() {
		orderInfo = "";
		ApiClient apiClient = new ApiClient();
		String result = apiClient.requestData(new String[] { "act", "recharge_order",
				"uid", ZQKJActivity.userSession, "user", ZQKJActivity.userId, "amount", amount });
		try {
			HashMap item = (HashMap) new JsonResultParser().parse(result).get(0);
			String status = (String) ((HashMap) ((List) item.get("status")).get(0)).get("status");
			if ("1".equals(status)) {
				orderInfo = (String) ((HashMap) ((List) item.get("order_info")).get(0)).get("order_info");
			} else {
				errorMessage = (String) ((HashMap) ((List) item.get("error")).get(0)).get("error");
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "下单失败，请检查您的网络连接！";
		}
	}

	/**
	 * 下单完成：有订单时开始支付，否则提示错误
	 */
	final void handleOrder() {
		if ("".equals(orderInfo)) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			ToastUtil.showToast(getApplicationContext(), errorMessage).show();
		} else {
			new PayThread(this).start();
		}
	}

	/**
	 * 支付结果：验证通过后充值完成，刷新个人中心
	 */
	final void handlePayResult(String result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (result != null && new PayResultChecker(result).isPaySuccess()) {
			rechargeFinished = true;
			rechargeButton.setText("完成");
			amountInput.setEnabled(false);
			ToastUtil.showToast(getApplicationContext(), "充值成功！").show();
			if (LogoutActivity.refreshHandler != null) {
				LogoutActivity.refreshHandler.sendEmptyMessage(1);
			}
		} else {
			ToastUtil.showToast(getApplicationContext(), "充值未完成，请重试").show();
		}
	}
}
