package com.torlevia.account.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.util.CitySelectListener;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;

/**
 * 修改资料页面，type为"personaldata"时修改个人资料，
 * "modifypassword"时修改密码，"setpassword"时为三方登录帐户设置密码
 */
public class ModifiedDataActivity extends Activity {

	String type = "";

	private ImageButton backButton;
	private Button submitButton;
	private TextView titleText;
	private LinearLayout dataLayout;
	private LinearLayout passwordLayout;
	private LinearLayout oldPasswordLayout;

	/* 个人资料 */
	private EditText trueNameEdit;
	private EditText nickNameEdit;
	private EditText addressEdit;
	private EditText mailEdit;
	TextView cityView;
	String province = "";
	String city = "";

	/* 密码 */
	EditText usedPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	String oldPassword = "";
	String newPassword = "";
	String confirmPassword = "";

	String errorMessage = "";
	AsyncTask asyncTask;
	Handler handler;

	/** 选择城市后的回调 */
	CitySelectListener resultListener = new CityPickedCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modifieddata);

		type = getIntent().getStringExtra("type");
		if (type == null) {
			type = "personaldata";
		}

		backButton = (ImageButton) findViewById(R.id.modifieddata_back);
		submitButton = (Button) findViewById(R.id.modifieddata_submit);
		titleText = (TextView) findViewById(R.id.modifieddata_title);
		dataLayout = (LinearLayout) findViewById(R.id.modifieddata_lyt_data);
		passwordLayout = (LinearLayout) findViewById(R.id.modifieddata_lyt_password);
		oldPasswordLayout = (LinearLayout) findViewById(R.id.modifieddata_lyt_oldpassword);
		trueNameEdit = (EditText) findViewById(R.id.modifieddata_truename);
		nickNameEdit = (EditText) findViewById(R.id.modifieddata_nickname);
		addressEdit = (EditText) findViewById(R.id.modifieddata_address);
		mailEdit = (EditText) findViewById(R.id.modifieddata_mail);
		cityView = (TextView) findViewById(R.id.modifieddata_city);
		usedPasswordEdit = (EditText) findViewById(R.id.modifieddata_oldpassword);
		newPasswordEdit = (EditText) findViewById(R.id.modifieddata_newpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.modifieddata_confirmpassword);

		if ("personaldata".equals(type)) {
			titleText.setText("修改个人资料");
			dataLayout.setVisibility(View.VISIBLE);
			passwordLayout.setVisibility(View.GONE);
			trueNameEdit.setText(ZQKJActivity.userAvatar);
			nickNameEdit.setText(ZQKJActivity.userLevel);
			addressEdit.setText(ZQKJActivity.userRegion);
			mailEdit.setText(ZQKJActivity.userCity);
			cityView.setText(ZQKJActivity.userNote);
			province = ZQKJActivity.userGender;
			city = ZQKJActivity.userBirthday;
		} else {
			dataLayout.setVisibility(View.GONE);
			passwordLayout.setVisibility(View.VISIBLE);
			if ("setpassword".equals(type)) {
				titleText.setText("设置密码");
				oldPasswordLayout.setVisibility(View.GONE);
			} else {
				titleText.setText("修改密码");
				oldPasswordLayout.setVisibility(View.VISIBLE);
			}
		}

		backButton.setOnClickListener(new ModifyFinishClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		cityView.setOnClickListener(new ShowDialogClickListener(this));

		handler = new ModifiedDataHandler(this);
	}

	/**
	 * 提交修改，在后台线程中执行；结果通过handler显示（1：成功，2：失败）
	 */
	final void submit() {
		String result = "";
		String uid = ZQKJActivity.userSession;
		ApiClient apiClient = new ApiClient();
		String trueName = "", nickName = "", address = "", mail = "";
		if ("personaldata".equals(type)) {
			trueName = trueNameEdit.getText().toString();
			nickName = nickNameEdit.getText().toString();
			address = addressEdit.getText().toString();
			mail = mailEdit.getText().toString();
			result = apiClient.requestData(new String[] { "act", "edit_user_info", "uid", uid,
					"user_true_name", trueName, "user_nick_name", nickName,
					"user_province", province, "user_city", city,
					"user_addr", address, "user_mail", mail });
		} else if ("modifypassword".equals(type)) {
			result = apiClient.requestData(new String[] { "act", "modify_password", "uid", uid,
					"old_password", oldPassword, "password", newPassword });
		} else if ("setpassword".equals(type)) {
			result = apiClient.requestData(new String[] { "act", "set_password", "uid", uid,
					"password", newPassword });
		}

		String status = "";
		try {
			List results = new JsonResultParser().parse(result);
			HashMap item = (HashMap) results.get(0);
			status = (String) ((HashMap) ((List) item.get("status")).get(0)).get("status");
			if (!"1".equals(status)) {
				errorMessage = (String) ((HashMap) ((List) item.get("error")).get(0)).get("error");
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "提交失败，请检查您的网络连接！";
		}

		if ("1".equals(status)) {
			if ("personaldata".equals(type)) {
				ZQKJActivity.userAvatar = trueName;
				ZQKJActivity.userLevel = nickName;
				ZQKJActivity.userGender = province;
				ZQKJActivity.userBirthday = city;
				ZQKJActivity.userRegion = address;
				ZQKJActivity.userCity = mail;
			} else {
				if ("setpassword".equals(type)) {
					LoginActivity.passwordSetFlag = "0";
				}
				ZQKJActivity.userInfo = newPassword;
			}
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}
}
