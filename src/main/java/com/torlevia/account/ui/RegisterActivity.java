package com.torlevia.account.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 注册页面：获取手机验证码，填写帐户信息后提交注册
 */
public class RegisterActivity extends Activity {

	/** 注册手机号，验证码（短信接收器收到验证码后也写在这里） */
	public static String phoneNumber = "";
	public static String verifyCode = "";

	/** 1：提示errorMessage；2：把收到的验证码填入输入框 */
	static Handler messageHandler;

	private ImageButton closeButton;
	private Button sendCodeButton;
	private Button submitButton;
	private TextView agreementText;

	EditText userNameInput;
	EditText passwordInput;
	EditText passwordAgainInput;
	EditText emailInput;
	EditText phoneInput;
	EditText verifyCodeInput;

	String userName = "";
	String password = "";
	String passwordAgain = "";
	String email = "";
	String channelSn = "";
	String imei = "";//手机imei号
	String errorMessage = "";

	/** true：请求验证码；false：提交注册 */
	boolean isGettingVerifyCode = false;

	LoadingDialog loadingDialog;
	List resultList = new ArrayList();
	AlertDialog agreementDialog;
	Toast toast;

	/* 等待短信验证码的计时器，每秒检查一次 */
	private Timer codeTimer;
	private int waitSeconds = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);

		imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if (imei == null) {
			imei = "";
		}

		closeButton = (ImageButton) findViewById(R.id.register_back);
		userNameInput = (EditText) findViewById(R.id.register_username);
		passwordInput = (EditText) findViewById(R.id.register_password);
		passwordAgainInput = (EditText) findViewById(R.id.register_confirmpassword);
		emailInput = (EditText) findViewById(R.id.register_email);
		phoneInput = (EditText) findViewById(R.id.register_phone);
		verifyCodeInput = (EditText) findViewById(R.id.register_verifycode);
		sendCodeButton = (Button) findViewById(R.id.register_getverifycode);
		submitButton = (Button) findViewById(R.id.register_submit);
		agreementText = (TextView) findViewById(R.id.register_agreement);

		closeButton.setOnClickListener(new RegisterCloseListener(this));
		sendCodeButton.setOnClickListener(new SendCodeClickListener2(this));
		submitButton.setOnClickListener(new RegisterSubmitListener(this));
		agreementText.setOnClickListener(new RegisterActionClickListener(this));

		messageHandler = new RegisterHandler(this);
	}

	@Override
	protected void onDestroy() {
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 显示提示，重复提示时复用上一个Toast
	 */
	static Toast showToast(Toast toast, Context context, String message) {
		if (toast == null) {
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
		return toast;
	}

	/**
	 * 请求验证码或提交注册，在后台线程中执行
	 */
	final void registerAccount() {
		String result = "";
		ApiClient apiClient = new ApiClient();
		if (isGettingVerifyCode) {
			result = apiClient.requestData(new String[] { "act", "get_reg_verify",
					"phone", phoneNumber });
		} else {
			result = apiClient.requestData(new String[] { "act", "user_reg",
					"user_name", userName, "user_pwd", password, "user_mail", email,
					"phone", phoneNumber, "verify", verifyCode, "imei", imei,
					"channel_sn", channelSn });
		}
		JsonResultParser parser = new JsonResultParser();
		try {
			resultList = parser.parse(result);
		} catch (Exception e) {
			e.printStackTrace();
			resultList = new ArrayList();
		}
	}

	/**
	 * 验证码已发送：通知主页面注册短信接收器，并等待短信中的验证码
	 */
	final void sendSmsReceiverBroadcast() {
		SmsRecevier.sendReceiverTag(this, "1");

		verifyCode = "";
		waitSeconds = 0;
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		codeTimer = new Timer();
		codeTimer.schedule(new RegisterTimerTask(this), 1000, 1000);
	}

	/**
	 * 计时器线程调用：收到验证码后填入输入框，超过两分钟不再等待
	 */
	final void refresh() {
		waitSeconds++;
		if (!"".equals(verifyCode)) {
			messageHandler.sendEmptyMessage(2);
			codeTimer.cancel();
		} else if (waitSeconds >= 120) {
			codeTimer.cancel();
		}
	}

	/**
	 * 注册结果处理：成功后回到登录页面，失败时提示服务器返回的错误
	 */
	final void acceptOfferAndComplete() {
		if ((resultList == null) || (resultList.size() == 0)) {
			errorMessage = "注册失败，请检查您的网络连接！";
			messageHandler.sendEmptyMessage(1);
			return;
		}
		HashMap result = (HashMap) resultList.get(0);
		String status = (String) ((HashMap) ((List) result.get("status")).get(0)).get("status");
		if ("1".equals(status)) {
			errorMessage = "注册成功，请登录！";
			messageHandler.sendEmptyMessage(1);
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("isFlag", "LogoutActivity");
			startActivity(intent);
			finish();
		} else {
			errorMessage = (String) ((HashMap) ((List) result.get("error")).get(0)).get("error");
			messageHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 显示用户注册协议
	 */
	final void actionClick() {
		agreementDialog = new AlertDialog.Builder(this).create();
		agreementDialog.show();
		Window window = agreementDialog.getWindow();
		window.setContentView(R.layout.register_agreement);
		window.findViewById(R.id.register_agreement_close).setOnClickListener(new CancelDialogClickListener(this));
		window.findViewById(R.id.register_agreement_ok).setOnClickListener(new DismissDialogClickListener2(this));
	}

	/**
	 * 隐藏软键盘
	 */
	final void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
