/*
 * Account tab that combines a login form with an account panel. onCreate restores any saved user
 * name and password from shared preferences. It also wires the form and the module rows to
 * listener classes, prepares the exit animations and registers ExchangeTabActivity3$LoginReceiver2
 * for login broadcasts. When the user is already logged in, it hides the form, shows the account
 * name and starts UserInfoLoadTask; loadUserInfo fills userInfo from the server for the current
 * session. The static helpers let the listener classes save or clear credentials and open other
 * screens.
 */
package com.torlevia.exchange.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.Phonevalidate;
import com.torlevia.account.ui.ScoreToCoinDialog;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;
import com.torlevia.zqinfo.ui.RecordListActivity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeTabActivity3 extends Activity {
	/**
	 * Static, so other classes can read the restored user name without a reference to this
	 * activity.
	 */
	public static String loginAccount;
	EditText accountEdit;
	EditText passwordEdit;
	CheckBox rememberMe;
	private ExchangeTabActivity3$LoginReceiver2 loginReceiver = null;
	private Button loginButton;
	private Button registerButton;
	// 获取共享参数配置文件的名称
	private final String prefName = "MAP_SHARE_LOGIN_TAG";
	// 获取共享参数中用户名的索引
	String usernameKey = "MAP_LOGIN_USERNAME";
	// 获取共享参数中密码的索引
	String passwordKey = "MAP_LOGIN_PASSWORD";
	// 获取登录成功后，共享的用户ID
	String useridKey = "MAP_LOGIN_USERID";
	// 定义用户名
	String lastAccount;
	// 定义密码
	String lastPassword;
	Handler handler = new ToastHandler(this);
	
	/**
	 * Both flags are set by the login receiver; pendingAnimation decides whether the form slides
	 * out with leftExit or is hidden at once.
	 */
	boolean isVisibleLogin = true;
	boolean pendingAnimation = false;
	String loginKey = "";
	LinearLayout loginLayout;
	ScrollView scrollView;
	Animation leftExit;
	Animation rightEnter;
	
	LinearLayout contentLayout;
	TextView accountNameText;
	TextView ticketText;
	TextView palmCurrencyText;
	TextView capitalAmountText;
	LoadingDialog loadingDialog;
	private LinearLayout recordsLayout;
	private LinearLayout conversionLayout;
	private LinearLayout bookingLayout;
	private LinearLayout bookingRecordLayout;
	private LinearLayout friendLayout;
	private LinearLayout logoutLayout;
	private LinearLayout gobackLayout;
	private LinearLayout validationLayout;
	private LinearLayout usedRecordsLayout;
	private LinearLayout rechargeLayout;

	private boolean isLoggedIn = false;
	private View.OnClickListener moduleClickListener = new ExchangeActionClickListener(this);
	private View.OnClickListener exchangeActionClickListener = new LoginClickListener(this);
	private CompoundButton.OnCheckedChangeListener rememberCheckListener = new RememberCheckedListener(this);
	private View.OnClickListener registerClickListener = new RegisterClickListener(this);
	
	public static boolean isLoginEnabled = true;
	
	String pendingValue = "";
	/**
	 * Copied from ZQKJActivity.userPhone on login; the value "0" shows contentLayout and sends
	 * openScoreToCoin to phone validation.
	 */
	String verifyStatus = "";
	
	/**
	 * Written by saveLoginInfo from the session id and stored under useridKey.
	 */
	public static String userId ="";
	/**
	 * Replaced by loadUserInfo; it starts as an empty list so readers never see null before the
	 * first load.
	 */
	List userInfo = new ArrayList();
	
	// 清除保存的密码和用户ID
	static void clearSavedLogin(ExchangeTabActivity3 activity) {
		// Each key goes through its own edit() and commit(), so each is a separate synchronous
		// write; usernameKey is left alone, so the name is still filled in next time.
		SharedPreferences userStore = activity.getSharedPreferences("MAP_SHARE_LOGIN_TAG", 0);
		userStore.edit().putString(activity.passwordKey, "").commit();
		userStore.edit().putString(activity.useridKey, "").commit();
	}
	
	// 未验证的帐户先去验证，否则打开掌币转换
	static void openScoreToCoin(ExchangeTabActivity3 activity) {
		// Unverified accounts get a long toast and the validation screen; ScoreToCoinDialog opens
		// only for other values.
		if (activity.verifyStatus.equals("0")) {
			Toast.makeText(activity.getApplicationContext(),
					"您的帐户未经验证，在您转换掌币前，需要通过帐户验证。",
					Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(activity, Phonevalidate.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ScoreToCoinDialog.class);
			activity.startActivity(intent);
		}
	}
	
	// 保存登录信息，勾选记住密码时同时保存密码
	static void saveLoginInfo(ExchangeTabActivity3 activity, boolean rememberPassword) {
		SharedPreferences userStore = activity.getSharedPreferences("MAP_SHARE_LOGIN_TAG", 0);
		// The static userId is refreshed from the session before it is stored, so this must run
		// after ZQKJActivity.userSession holds the logged-in session.
		userId = ZQKJActivity.userSession;
		userStore.edit().putString(activity.usernameKey, activity.accountEdit.getText().toString()).commit();
		userStore.edit().putString(activity.useridKey, userId).commit();
		// Without rememberPassword the stored password is not touched, so an earlier saved
		// password stays until clearSavedLogin runs.
		if (rememberPassword) {
			userStore.edit().putString(activity.passwordKey, activity.passwordEdit.getText().toString()).commit();
		}
	}
	
	// 打开影票记录
	static void openTicketRecords(ExchangeTabActivity3 activity) {
		Intent intent = new Intent();
		intent.setClass(activity, RecordListActivity.class);
		Bundle bundle = new Bundle();
		// The record kind is passed as the "recordname" extra in a fresh Bundle.
		bundle.putString("recordname", "yingpiaorecord");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	static boolean isRememberChecked(ExchangeTabActivity3 activity) {
		return activity.rememberMe.isChecked();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_tab3);
		// 获取登录信息
		isLoggedIn = ZQKJActivity.loggedIn;
		accountEdit = (EditText) findViewById(R.id.exchange_login_editText_account);
		passwordEdit = (EditText) findViewById(R.id.exchange_login_editText_password);
		rememberMe = (CheckBox) findViewById(R.id.exchange_loginRememberMe);
		loginButton = (Button) findViewById(R.id.exchange_loginSubmit);
		registerButton = (Button) findViewById(R.id.exchange_loginRegister);
		loginLayout = (LinearLayout) findViewById(R.id.tab3_login);
		scrollView = (ScrollView) findViewById(R.id.exchange_scv_bg);
		
		accountNameText = (TextView)findViewById(R.id.accountName);
		ticketText = (TextView)findViewById(R.id.ticket);
		palmCurrencyText = (TextView)findViewById(R.id.palm_currency);
		capitalAmountText = (TextView)findViewById(R.id.capital_amount);
		contentLayout = (LinearLayout) findViewById(R.id.linearlayout);
		validationLayout = (LinearLayout)findViewById(R.id.exchange_lyt_validation);
		gobackLayout = (LinearLayout)findViewById(R.id.exchange_lyt_goback);
		// The go-back row is always hidden here, though it still gets a click listener below.
		gobackLayout.setVisibility(View.GONE);
		logoutLayout = (LinearLayout)findViewById(R.id.exchange_lyt_logout);
		friendLayout = (LinearLayout)findViewById(R.id.exchange_lyt_friend);
		bookingRecordLayout = (LinearLayout)findViewById(R.id.exchange_lyt_bookingrecord);
		recordsLayout = (LinearLayout) findViewById(R.id.exchange_lyt_records);
		usedRecordsLayout = (LinearLayout)findViewById(R.id.lyt_usedzhangbi_records);
		conversionLayout = (LinearLayout) findViewById(R.id.exchange_conversion_money);
		bookingLayout = (LinearLayout) findViewById(R.id.exchange_booking_commodity);
		rechargeLayout =(LinearLayout)findViewById(R.id.exchange_lyt_rechargezhangbi);
		
		rechargeLayout.setOnClickListener(moduleClickListener);
		recordsLayout.setOnClickListener(moduleClickListener);
		conversionLayout.setOnClickListener(moduleClickListener);
		bookingLayout.setOnClickListener(moduleClickListener);
		
		SharedPreferences userStore = getSharedPreferences(prefName, 0);
		String loginName = userStore.getString(usernameKey, "");
		String loginPwd = userStore.getString(passwordKey, "");
		// A missing key returns the "" default, which leaves the field and loginAccount unchanged.
		if (!"".equals(loginName)) {
			accountEdit.setText(loginName);
			loginAccount = accountEdit.getText().toString();
		}
		if (!"".equals(loginPwd)) {
			passwordEdit.setText(loginPwd);
			// This runs before the check listener is attached further down, so restoring the box
			// does not fire rememberCheckListener.
			rememberMe.setChecked(true);
		}
		if(passwordEdit.getText().toString().length() > 0){
			loginButton.requestFocus();
		}
		loginButton.setOnClickListener(exchangeActionClickListener);
		registerButton.setOnClickListener(registerClickListener);
		rememberMe.setOnCheckedChangeListener(rememberCheckListener);

		leftExit = AnimationUtils.loadAnimation(this,R.anim.left_exit);
		rightEnter = AnimationUtils.loadAnimation(this,R.anim.right_enter);
		// Alpha from 0 to 0 keeps the view fully transparent for 100 ms; it is handed to the
		// listener on leftExit, and its own events go to SwitchAnimationListener.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.0f);
		alphaAnimation.setDuration(100);
		alphaAnimation.setAnimationListener(new SwitchAnimationListener(this));
		leftExit.setAnimationListener(new FadeAnimationListener(this,alphaAnimation));
		
		// 注册广播接收器
		loginReceiver = new ExchangeTabActivity3$LoginReceiver2(this);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("android.intent.action.login");
		// ExchangeTabActivity2 registers the same action, so one login broadcast updates both
		// tabs.
		registerReceiver(loginReceiver, myIntentFilter);

		validationLayout.setOnClickListener(new PhoneValidateClickListener(this));
		bookingRecordLayout.setOnClickListener(new BookingRecordClickListener(this));
		usedRecordsLayout.setOnClickListener(new ZhangbiRecordClickListener(this));
		friendLayout.setOnClickListener(new InviteClickListener(this));
		gobackLayout.setOnClickListener(new FinishClickListener(this));
		logoutLayout.setOnClickListener(new LogoutClickListener(this));
		// Unlike the receiver, this path only makes contentLayout visible for "0" and never hides
		// it; for other values it keeps its visibility from the layout.
		if(isLoggedIn){
			loginLayout.setVisibility(View.GONE);
			accountNameText.setText(ZQKJActivity.userId);
			verifyStatus = ZQKJActivity.userPhone;
			if(verifyStatus.equals("0")){
				contentLayout.setVisibility(View.VISIBLE);
			}
			new UserInfoLoadTask(ExchangeTabActivity3.this).execute();
		    
		}
	}
	
	public final void loadUserInfo() {
		String result = new String("");
		ApiClient client = new ApiClient();

		// The request is passed as alternating key and value strings: act set to get_user_info,
		// and uid set to the current session id.
		result = client.requestData(new String[]{"act", "get_user_info", "uid", ZQKJActivity.userSession});
		JsonResultParser parser = new JsonResultParser();
		// If parsing throws, the stack trace is printed and userInfo keeps its previous list.
		try {
			userInfo = parser.parse(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Only a receiver that was created is unregistered, and this happens before
		// super.onDestroy().
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}
}
