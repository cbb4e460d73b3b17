package com.torlevia.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号验证页面：发送验证码到手机，再提交验证码完成帐户验证
 */
public class Phonevalidate extends Activity {

	/** 验证的手机号，验证码（短信接收器收到验证码后也写在这里） */
	public static String phoneNumber = "";
	public static String verifyCode = "";

	private ImageButton closeButton;
	private Button sendCodeButton;
	private Button verifyButton;
	private Button cancelButton;

	EditText phoneEdit;
	EditText codeEdit;

	/** 提示文字，由handler显示 */
	String imei = "";

	/** true：请求验证码；false：提交验证码 */
	boolean requestingCode = true;

	List results = new ArrayList();

	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phonevalidate);

		closeButton = (ImageButton) findViewById(R.id.phonevalidate_back);
		phoneEdit = (EditText) findViewById(R.id.phonevalidate_phone);
		codeEdit = (EditText) findViewById(R.id.phonevalidate_verifycode);
		sendCodeButton = (Button) findViewById(R.id.phonevalidate_getverifycode);
		verifyButton = (Button) findViewById(R.id.phonevalidate_submit);
		cancelButton = (Button) findViewById(R.id.phonevalidate_cancel);

		/* 已有的手机号预先填入 */
		if (!"".equals(ZQKJActivity.userEmail) && !"null".equals(ZQKJActivity.userEmail)) {
			phoneEdit.setText(ZQKJActivity.userEmail);
		}

		closeButton.setOnClickListener(new CloseClickListener(this));
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		verifyButton.setOnClickListener(new VerifyClickListener(this));
		cancelButton.setOnClickListener(new CancelVerifyClickListener(this));
		PhoneKeyListener keyListener = new PhoneKeyListener(this);
		phoneEdit.setOnKeyListener(keyListener);
		codeEdit.setOnKeyListener(keyListener);

		handler = new ToastHandler(this);
	}

	/**
	 * 请求验证码或提交验证码，在后台线程中执行
	 */
	final void checkPhone() {
		if (requestingCode) {
			results = request(new String[] { "act", "get_phone_verify",
					"uid", ZQKJActivity.userSession, "phone", phoneNumber });
		} else {
			results = checkCode(verifyCode);
		}
	}

	/**
	 * 向服务器提交手机号和验证码（短信接收器收到验证码后也用它自动验证）
	 */
	static List checkCode(String code) {
		return request(new String[] { "act", "check_phone_verify",
				"uid", ZQKJActivity.userSession, "phone", phoneNumber, "verify", code });
	}

	private static List request(String[] keyValues) {
		String result = new ApiClient().requestData(keyValues);
		try {
			return new JsonResultParser().parse(result);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList();
		}
	}

	/**
	 * 验证码已发送：通知主页面注册短信接收器，收到短信后自动验证
	 */
	final void broadcastSmsReceive() {
		SmsRecevier.sendReceiverTag(this, "1");
	}

	/**
	 * 验证通过：记录验证状态，通知个人中心刷新，关闭页面
	 */
	final void broadcastValidated() {
		sendValidated(this);
		finish();
	}

	/**
	 * 记录手机号已验证并通知个人中心
	 */
	static void sendValidated(Context context) {
		ZQKJActivity.userPhone = "1";
		Intent intent = new Intent("android.intent.action.validatestatus");
		intent.putExtra("validatestatus", "1");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
