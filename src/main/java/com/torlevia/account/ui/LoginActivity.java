/*
 * Shows the login screen, restores a remembered account and password from a private preferences
 * file, and turns a server login reply into app-wide session state and navigation. onCreate reads
 * the saved values and wires the buttons and fields to listener objects that each receive this
 * activity. handleLoginResult needs loginStatus and the static userInfoList filled before it runs;
 * on success it copies reply fields into ZQKJActivity statics, may save or clear credentials,
 * starts the next screen, broadcasts a login action and finishes. requestWeiboUid,
 * fetchWeiboUserInfo and onActivityResult carry the Sina and QQ sign-in requests.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weibo.sdk.android.a_2;
import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.attention.ui.AttentionMainActivity;
import com.torlevia.config.AppConfig;
import com.torlevia.custom.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends Activity {
	
	/** 三方登录状态，0：正常登录；1：qq登录；2：sina微博登录 */
	public static String loginType = "";
	
	/** 上次登录标识 */
	public static boolean loggedIn = false;
	
	/** 是否需要设置登录密码标示，1表示需要设置密码*/
	public static String passwordSetFlag = "";
	
	/** 上次登录成功后保存用户ID */
	public static String userId = "";
	
	/** 登录返回结果信息 */
	public static List userInfoList = new ArrayList();
	
	/** 新浪微博认证信息 */
	public static com.weibo.sdk.android.e weiboAuth;
	
	/** QQ认证信息*/  
	public static com.tencent.tauth.c qqAuth;
	
	/**
	 * onActivityResult forwards each activity result to this handler, but only when it is not
	 * null.
	 */
	public static com.weibo.sdk.android.b.a weiboSsoHandler;
	
	/** 新浪微博access token */
	public static a_2 weiboToken;
	
	/** 新浪微博账户id */
	public static String weiboUid = "";
	
	public static String userPhone = "";
	
	public static String getChance = "";
	
	/** 登录账户 */
	public static String accountName;
	
	public static String sinaAuthInfo = "";
		
	private ImageButton backButton; //返回按钮
		
	EditText accountInput;		//帐户输入框
	EditText passwordInput;		//密码输入框
	CheckBox rememberMeCheckBox;//保存密码Checkbox
				
	private Button loginButton;		//登录按钮
	private Button registerButton;	//注册按钮
	private LinearLayout thirdPartyLayout;//第三方登录布局
	private Button qqLoginButton;//qq登录按钮
	private Button sinaLoginButton;//新浪微博登录按钮
	private TextView forgetPasswordText;//忘记密码按钮
	
	/**
	 * Dismissed on the success path of handleLoginResult only if it is showing, so a null or
	 * hidden dialog is skipped.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Filled from the reply's error entry on login failure, before loginHandler gets message 255.
	 */
	String errorMessage = "";
	/**
	 * Starts true and is cleared by handleFirstLaunch; nothing in this class sets it back.
	 */
	boolean firstLaunch = true;
	boolean autoLoginPending = true;
	boolean rememberState = true;
	/**
	 * handleLoginResult acts only on "1" (success) or "0" (failure); any other value leaves it
	 * doing nothing.
	 */
	String loginStatus = "";
	/**
	 * For a normal login ("0" loginType) this becomes ZQKJActivity.userId, and it is sent as the
	 * "login" extra on every login broadcast.
	 */
	String loginValue;
	/**
	 * Copied to ZQKJActivity.userInfo, but only for a normal login.
	 */
	String logoutValue;
	
	private String sourcePage = "";//跳转页面标识
	
	/**
	 * All three keys below live in this one file opened with MODE_PRIVATE, so onCreate,
	 * saveCredentials and clearCredentials read and write the same entries.
	 */
	private  final String prefsName = "MAP_SHARE_LOGIN_TAG";//共享文件名称
	private String usernameKey = "MAP_LOGIN_USERNAME";//帐户key
	private String passwordKey = "MAP_LOGIN_PASSWORD";
	private String useridKey = "MAP_LOGIN_USERID";//userid key
	 
	String deviceId = "";//手机imei号
	
	/** 登录结果处理handler */
	Handler loginHandler = new LoginHandler(this);
	
	/** Login Button Click Listener */
	private View.OnClickListener loginClickListener = new LoginClickListener(this);
	
	/** Remember Me Checkbox Selection Listener */
	private CompoundButton.OnCheckedChangeListener rememberCheckListener = new RememberPasswordListener(this);
	
	/** Register Button Click Listener */
	private View.OnClickListener registerListener = new RegisterClickListener(this);
	
	/** 第三方登录、忘记密码按钮点击监听器 */
	private View.OnClickListener loginOptionListener = new LoginOptionClickListener(this);
	
	/**
	 * Attached to both the account and password fields in onCreate.
	 */
	private View.OnTouchListener fieldTouchListener = new LoginTouchListener(this);
	
	/**
	 * Attached only to the account field, not the password field.
	 */
	private TextView.OnEditorActionListener editorActionListener = new LoginEditorActionListener(this);
	
	/** 登录请求线程 */
	Thread loginThread = new LoginRequestThread(this);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);
        
        /* 
         * 获取用户IMEI号
         * Retrieve the IMEI number to uniquely identify the "current" handset/sim card.
         */
        deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // Shared through ZQKJActivity so other screens see the same value read here.
        ZQKJActivity.imei = deviceId;
        
        /*
         * LogoutActivity.logoutFlag为false时，将当前用户登录状态重置为false
         */
        if (!LogoutActivity.logoutFlag)
        {
        	// When logoutFlag is false this writes false, so the app-wide login state is reset;
        	// when it is true the existing state is kept.
        	ZQKJActivity.loggedIn = LogoutActivity.logoutFlag;
        }
        // The local static mirrors the app-wide flag as it stands after that reset.
        loggedIn   = ZQKJActivity.loggedIn;
        
        /* Initialize the QQ Auth service */
        qqAuth = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);
        
        backButton = (ImageButton)findViewById(R.id.login_back);
        backButton.setOnClickListener(new LoginCancelListener(this));
        
        accountInput = (EditText) findViewById(R.id.login_editText_account);
        passwordInput = (EditText) findViewById(R.id.login_editText_password);
        rememberMeCheckBox = (CheckBox)this.findViewById(R.id.loginRememberMe);
            
        loginButton = (Button) findViewById(R.id.loginSubmit);
        registerButton = (Button) findViewById(R.id.loginRegister);
		thirdPartyLayout = (LinearLayout)findViewById(R.id.sinaqqlogin);
		qqLoginButton = (Button) findViewById(R.id.loginbyqq);
		sinaLoginButton = (Button) findViewById(R.id.loginbysina);
		// The QQ and Sina buttons are still given listeners below even when their layout is
		// hidden.
		if (AppConfig.enabled) 
		{
			thirdPartyLayout.setVisibility(View.VISIBLE);
		} else 
		{
			thirdPartyLayout.setVisibility(View.GONE);
		}
		forgetPasswordText = (TextView) findViewById(R.id.loginforgetpassword);
		
        SharedPreferences prefs = getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        /* 获取保存的登录帐户及密码 */
        String savedAccount = prefs.getString(usernameKey,"");
        String savedPassword =prefs.getString(passwordKey,"");
        
        if(! "".equals(savedAccount))
		{
        	accountInput.setText(savedAccount);
			// Set only when a saved account exists; otherwise accountName keeps whatever value it
			// already had.
			accountName = accountInput.getText().toString();//获取输入框的内容
		}
        if(! "".equals(savedPassword))
		{
        	passwordInput.setText(savedPassword);
        	// This runs before the checkbox listener is attached at the end of onCreate, so
        	// restoring the checked state does not fire rememberCheckListener.
        	rememberMeCheckBox.setChecked(true);
		}
        
        // With a restored password, focus goes to the login button instead of an input field.
        if(passwordInput.getText().toString().length() > 0)
        {
        	loginButton.requestFocus();
		}
        
        loginButton.setOnClickListener(loginClickListener);
        registerButton.setOnClickListener(registerListener);
		qqLoginButton.setOnClickListener(loginOptionListener);
		sinaLoginButton.setOnClickListener(loginOptionListener);
		forgetPasswordText.setOnClickListener(loginOptionListener);
		rememberMeCheckBox.setOnCheckedChangeListener(rememberCheckListener);
        accountInput.setOnTouchListener(fieldTouchListener);
        passwordInput.setOnTouchListener(fieldTouchListener);
        accountInput.setOnEditorActionListener(editorActionListener);
             
    }
	
    /**
     * 首次触摸或点击登录页面时调用，之后不再重复
     */
    static void handleFirstLaunch(LoginActivity activity)
    {
    	activity.firstLaunch = false;
    }
    
    /**
     * 将用户信息记录下来
     * 
     * @param rememberPwd true：记录用户名和密码；false：只记录用户名
     */
    private void saveCredentials(boolean rememberPwd)
    {
    	SharedPreferences prefs = getSharedPreferences(prefsName,Context.MODE_PRIVATE);
    	
    	userId = ZQKJActivity.userSession;
    	
		// Each putString opens its own editor and commit writes it at once, so the username is
		// stored even if a later write fails.
		prefs.edit().putString(usernameKey, accountInput.getText().toString()).commit();
    	// userId was just taken from ZQKJActivity.userSession, so this stores whatever session is
    	// current, which on a failed login is the one from before this attempt.
    	prefs.edit().putString(useridKey, userId).commit();
		
    	if(rememberPwd)//记录密码
    	{
    		// Only when rememberPwd is true; on a false call any password saved earlier is left in
    		// place.
    		prefs.edit().putString(passwordKey, passwordInput.getText().toString()).commit();
    	}
    }
    
    /**
     * 判断是否勾选了保存密码
     * 
     * @return true：已勾选；false：未勾选
     */
    private boolean isRememberChecked()
    {
    	return rememberMeCheckBox.isChecked() ? true : false;
    }
    
    /**
     * 清除用户记录信息
     */
    final void clearCredentials()
    {
    	SharedPreferences prefs = getSharedPreferences(prefsName,Context.MODE_PRIVATE);
    	
    	// The username is kept, so the next onCreate refills the account field but leaves the
    	// password empty and the checkbox unchecked.
    	prefs.edit().putString(passwordKey, "").commit();
    	prefs.edit().putString(useridKey, "").commit();
    }
    
    /**
     * 登录结果处理方法
     */
    public final void handleLoginResult()
    {
    	// Every reply read below uses the same nesting: userInfoList.get(0) is a map whose key
    	// holds a list whose first element is a map with that same key. If userInfoList is empty,
    	// get(0) throws.
    	if("1".equals(this.loginStatus))	//登录成功
        {
        	// The session comes first, as saveCredentials stores it.
        	ZQKJActivity.userSession = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("user_id")).get(0)).get("user_id");
        	/* 保存用户信息 */
        	if (this.isRememberChecked()) 
        	{
        		this.saveCredentials(true);
				
        	}
        	
        	// Set after the credential save so the app-wide flag turns on only once the session id
        	// is in place.
        	ZQKJActivity.loggedIn = true;
        	
        	// "0" is a normal account login; any other loginType goes the third-party way and
        	// drops the saved password and user id.
        	if("0".equals(loginType))
        	{
        		ZQKJActivity.userId = this.loginValue;
        		ZQKJActivity.userInfo = this.logoutValue;
        	}
        	else
        	{
        		/* 移除保存的密码和用户ID */
        		this.clearCredentials();
        		
            	ZQKJActivity.userId = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("user_name")).get(0)).get("user_name");
            	this.passwordSetFlag = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("set_password")).get(0)).get("set_password");
            	// Only "1" opens the set-password screen; the navigation below still runs after it
            	// is started.
            	if ("1".equals(this.passwordSetFlag))//设置登录密码
				{
            		Intent setPasswordIntent = new Intent(this, ModifiedDataActivity.class);
            		setPasswordIntent.putExtra("type", "setpassword");
            		this.startActivity(setPasswordIntent);
				}
        	}
        	ZQKJActivity.userPhone = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("user_check")).get(0)).get("user_check");
        	ZQKJActivity.userAddress = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("get_chance")).get(0)).get("get_chance");
        	ZQKJActivity.userEmail = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("user_phone")).get(0)).get("user_phone");
			ZQKJActivity.userZone = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("channel_url")).get(0)).get("channel_url");
        	Intent logoutIntent = new Intent();
			// "0" sends the user to phone validation and skips every isFlag branch, though the
			// broadcast is also skipped and finish still runs.
			if("0".equals(ZQKJActivity.userPhone))//用户手机号未验证
			{
				Intent jumpTovalidate = new Intent(this, Phonevalidate.class);
				this.startActivity(jumpTovalidate);
			}
			else
			{
				/* 返回之前的页面 */
				sourcePage = this.getIntent().getStringExtra("isFlag");
				// With no isFlag extra the chain is skipped and only the broadcast below is sent.
				if(sourcePage != null)
				{
					if(sourcePage.equals("LogoutActivity"))
					{
						// A third-party login opens LogoutActivity only when no password needs
						// setting ("0"); with "1" the set-password screen started above is left to
						// run alone.
						if(!"0".equals(this.loginType))
						{
							/* 无需设置密码时跳转到个人页面 */
							if("0".equals(this.passwordSetFlag))
							{
					    		logoutIntent.putExtra("login", this.loginValue);
								logoutIntent.setAction("android.intent.action.login");
								logoutIntent.setPackage(getPackageName());
					        	sendBroadcast(logoutIntent);
								logoutIntent = new Intent(this, LogoutActivity.class);
								this.startActivity(logoutIntent);
							}
						}
						else
						{
							logoutIntent.putExtra("login", this.loginValue);
							logoutIntent.setAction("android.intent.action.login");
							logoutIntent.setPackage(getPackageName());
						 	sendBroadcast(logoutIntent);
							logoutIntent = new Intent(this, LogoutActivity.class);
							this.startActivity(logoutIntent);
						}
					}
					else if(sourcePage.equals("AttentionMainActivity"))
					{
						// Here userPhone is anything but "0"; "1" broadcasts and opens the
						// attention screen, while any other value, for example "2", sends message
						// 1 to loginHandler instead.
						if(ZQKJActivity.userPhone.equals("1"))//手机号已验证
						{
							logoutIntent.putExtra("login", this.loginValue);
							logoutIntent.setAction("android.intent.action.login");
							logoutIntent.setPackage(getPackageName());
							sendBroadcast(logoutIntent);
							logoutIntent = new Intent(this, AttentionMainActivity.class);
							this.startActivity(logoutIntent);
						}
						else
						{
							Message msg = new Message(); 
							msg.what = 1;
							this.loginHandler.sendMessage(msg);
						}
					}
					else if(sourcePage.equals("ExchangeTabsActivity"))
					{
						// The pageflag extra goes on logoutIntent, which is the broadcast below,
						// not the LogoutActivity intent started here.
						logoutIntent.putExtra("pageflag", "ExchangeTabsActivity");
						this.startActivity(new Intent(this, LogoutActivity.class));
					}
					else if(sourcePage.equals("AdsListActivity"))
					{
						logoutIntent.putExtra("pageflag", "AdsListActivity");
						this.startActivity(new Intent(this, LogoutActivity.class));
					}
					else if(sourcePage.equals("GroupMainActivity"))
					{
						logoutIntent.putExtra("pageflag", "GroupMainActivity");
						this.startActivity(new Intent(this, LogoutActivity.class));
					}
					else if(sourcePage.equals("CouponTabActivity"))
					{
						logoutIntent.putExtra("pageflag", "CouponTabActivity");
						this.startActivity(new Intent(this, LogoutActivity.class));
					}
					else if(sourcePage.equals("MusicMainActivity"))
					{
						logoutIntent.putExtra("pageflag", "MusicMainActivity");
						this.startActivity(new Intent(this, LogoutActivity.class));
					}
					else if(sourcePage.equals("VideoMainActivity"))
					{
						logoutIntent.putExtra("pageflag", "VideoMainActivity");
						this.startActivity(new Intent(this, LogoutActivity.class));
					}
					else if(sourcePage.equals("CouponsActivity"))
					{
						logoutIntent.putExtra("pageflag", "CouponsActivity");
					}
					else if(sourcePage.equals("ZQInfoActivity"))
					{
						logoutIntent.putExtra("pageflag", "ZQInfoActivity");
						this.startActivity(new Intent(this, LogoutActivity.class));
					}
				}
		    	// Runs after whichever isFlag branch was taken, including none. On the pageflag
		    	// branches the broadcast carries that pageflag too, and it is limited to this
		    	// app's package.
		    	logoutIntent.putExtra("login", this.loginValue);
				logoutIntent.setAction("android.intent.action.login");
				logoutIntent.setPackage(getPackageName());
				sendBroadcast(logoutIntent);
			}
			
	        /* 关闭加载框 */
	    	if (loadingDialog != null && loadingDialog.isShowing()) 
	    	{
	    		loadingDialog.dismiss();
			}
	    	
	    	// Finishes on every success path, including after the set-password or phone-validation
	    	// screen was started.
	    	this.finish();
		}
        
        else if ("0".equals(this.loginStatus))//登录失败
        {
        	if(this.isRememberChecked())
        	{
        		// A failed login with the box checked stores the typed username and current userId
        		// but not the password.
        		this.saveCredentials(false);
        	}

        	this.errorMessage = (String)((HashMap)((List)((HashMap)userInfoList.get(0)).get("error")).get(0)).get("error");
            // errorMessage is assigned first, so the field already holds the text when
            // loginHandler handles code 255.
            this.loginHandler.sendEmptyMessage(255);
        }
    }
    
    
	/** Request user id by access_token */
	public final void requestWeiboUid() 
	{
		// Needs weiboToken to be set before this call; its value goes out as the access_token
		// parameter.
		SinaUidListener weiboListener = new SinaUidListener(this);
		com.weibo.sdk.android.m params = new com.weibo.sdk.android.m();
		params.a("access_token", weiboToken.b());
		// Sends a GET to the Weibo get_uid endpoint, and the reply goes to SinaUidListener, which
		// gets this activity.
		com.weibo.sdk.android.net.a.a("https://api.weibo.com/2/account/get_uid.json", params, "GET", weiboListener);
	}
	
	/**
	 * Does nothing unless loginType is "1" or "2", so a normal login ("0") or an empty type makes
	 * no request.
	 */
	public final void fetchWeiboUserInfo()
	{
		if("2".equals(loginType))
		{
			SinaProfileListener weiboListener = new SinaProfileListener(this);
			com.weibo.sdk.android.m params = new com.weibo.sdk.android.m();
			params.a("access_token", weiboToken.b());
			// Sends weiboUid as it stands; it starts as an empty string, so it must be set before
			// this call.
			params.a("uid", weiboUid);
			com.weibo.sdk.android.net.a.a("https://api.weibo.com/2/users/show.json", params, "GET", weiboListener);
		}
		else if("1".equals(loginType))
		{
			// Uses the qqAuth instance created in onCreate, so this works only after onCreate has
			// run.
			qqAuth.a("user/get_simple_userinfo", null, "GET", new QqUserInfoListener(this));
		}
	}
	
    /**
     * 新浪微博授权
     */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	if(weiboSsoHandler != null) 
    	{
    		// Without this forwarding, the result of the Sina authorization screen would never
    		// reach weiboSsoHandler.
    		weiboSsoHandler.a(requestCode, resultCode, data);
    	}
    }
}
