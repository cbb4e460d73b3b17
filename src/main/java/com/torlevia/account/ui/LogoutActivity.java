/*
 * Shows the personal-center page. It binds the widgets, attaches one listener object per entry,
 * and registers two receivers: one finishes the page on a logout broadcast and the other updates
 * the phone-verification display. When the global logged-in flag is set, it shows a loading dialog
 * and starts UserInfoLoadTask. fetchUserInfo calls the API and parses the reply into userInfo, and
 * refreshUserInfo fills the views from ZQKJActivity statics and this class's fields.
 * refreshHandler is static, so it always points to the handler of the most recently created
 * instance, and both receivers are unregistered in onDestroy.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.custom.LoadingDialog;
import com.torlevia.exchange.data.ImageLoader;
import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心页面
 */
public class LogoutActivity extends Activity {
				
	private ImageButton backButton;
	private ImageButton moreButton;
	private LinearLayout luckyDrawLayout;
	
	private LinearLayout coinRecordsLayout;
	private LinearLayout getMoneyLayout;
	private LinearLayout rechargeLayout;
	private LinearLayout bindingAccountLayout;
	private LinearLayout myPackageLayout;
	private LinearLayout askPackageLayout;
	private LinearLayout inviteFriendsLayout;
	private LinearLayout scoresRecordsLayout;
	private LinearLayout conversionLayout;
	private LinearLayout changePasswordLayout;
	private LinearLayout businessLayout;
	private LinearLayout logoutLayout;
	private LinearLayout suggestLayout;
	private LinearLayout helpLayout;
	private LinearLayout researchLayout;
	
	private LinearLayout exchangeRecordsBtn;	
	
	/** UI刷新消息处理器 */
	public static Handler refreshHandler;
				
	/** 注销标识 */
	public static boolean logoutFlag = false;
	
	/**
	 * Created and executed only when the user is logged in at onCreate time; otherwise it stays
	 * null.
	 */
	UserInfoLoadTask loadUserTask = null;
	/**
	 * Created only on the logged-in path of onCreate; refreshUserInfo dereferences it, so
	 * refreshUserInfo must run only after that path.
	 */
	LoadingDialog loadingDialog;
	
	String validateStatus = "";//手机号验证标识
	Button validateButton;
	
	String avatarUrl = "";//用户头像url
	String extraText = "";
	/**
	 * refreshUserInfo shows these instance fields for silver and gold, not the static silverAmount
	 * and goldAmount.
	 */
	String silverCount = "";
	String goldCount = "";
	
	/**
	 * Static, so refreshUserInfo shows the last value set through any instance.
	 */
	public static String moneyAmount = "";//金额
	public static String userCity = "";
	public static String userNickname = "";
	public static String goldAmount = "";
	public static String silverAmount = "";
	public static String userRemark = "";//绑定的QQ号，"0"为未绑定
	public static String userExtra = "";//绑定的新浪微博号，"0"为未绑定
	
	/**
	 * fetchUserInfo replaces this list as a whole; it keeps its previous contents when parsing
	 * throws.
	 */
	List<HashMap<String, Object>> userInfo = new ArrayList<HashMap<String, Object>>();
	
	/* Image Loader Manager */
	ImageLoader imageLoader;
	
	/* Widgets */
	ImageView headImage;
	TextView nicknameText;
	TextView usernameText;
	TextView phoneText;
	TextView cityText;
	TextView passwordText;
	
	TextView moneyText;
	TextView goldText;
	TextView silverText;
	
	/**
	 * 手机号验证结果监听器
	 */
	private LogoutActivity$ValidateReceiver validateReceiver = null;
	
	/* 注销广播接收器 */
	private LogoutActivity$LogoutReceiver logoutReceiver = null;
		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as in LoginActivity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.logout);
            
        /* 获取控件 */
        headImage = (ImageView) findViewById(R.id.mygmedia_head);
        nicknameText = (TextView) findViewById(R.id.mygmedia_nickname);
        usernameText = (TextView) findViewById(R.id.mygmedia_username);
        phoneText = (TextView) findViewById(R.id.mygmedia_phone);
        cityText = (TextView) findViewById(R.id.mygmedia_city);
        passwordText = (TextView) findViewById(R.id.mygmedia_change_password_tv);

        moneyText = (TextView) findViewById(R.id.mygmedia_money);
        goldText = (TextView) findViewById(R.id.mygmedia_gold);
        silverText = (TextView) findViewById(R.id.mygmedia_silver);
        luckyDrawLayout = (LinearLayout) findViewById(R.id.mygmedia_luckydraw);
        moreButton = (ImageButton) findViewById(R.id.mygmedia_more);
        validateButton = (Button) findViewById(R.id.mygmedia_validate);
        exchangeRecordsBtn = (LinearLayout) findViewById(R.id.mygmedia_lyt_exchangerecords);
        scoresRecordsLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_scoresrecords);
        conversionLayout = (LinearLayout) findViewById(R.id.mygmedia_conversion_money);
        changePasswordLayout = (LinearLayout) findViewById(R.id.mygmedia_change_password);
        businessLayout = (LinearLayout) findViewById(R.id.mygmedia_business_opportunity);
        bindingAccountLayout = (LinearLayout)findViewById(R.id.mygmedia_binding_account);
        backButton = (ImageButton) findViewById(R.id.lyt_return);
        logoutLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_logout);
        myPackageLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_mypackage);
        askPackageLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_askformypackage);
        inviteFriendsLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_invitefriends);
        coinRecordsLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_coinrecords);
        rechargeLayout = (LinearLayout) findViewById(R.id.mygmedia_recharge);
        getMoneyLayout = (LinearLayout) findViewById(R.id.mygmedia_getmoney);
        researchLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_research);
        suggestLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_suggest);
        helpLayout = (LinearLayout) findViewById(R.id.mygmedia_lyt_help);
		
        /* 设置监听 */
        luckyDrawLayout.setOnClickListener(new AttentionClickListener(this));
        moreButton.setOnClickListener(new PersonalDataClickListener(this));
        validateButton.setOnClickListener(new PhoneValidateClickListener(this));
        exchangeRecordsBtn.setOnClickListener(new ExchangeCollectionClickListener(this));
        scoresRecordsLayout.setOnClickListener(new MovieRecordClickListener(this)); 
        coinRecordsLayout.setOnClickListener(new ZhangbiRecordClickListener(this));
        rechargeLayout.setOnClickListener(new RechargeClickListener(this));
        conversionLayout.setOnClickListener(new ScoreToCoinClickListener(this));
        inviteFriendsLayout.setOnClickListener(new InviteFriendsClickListener(this));
        changePasswordLayout.setOnClickListener(new PasswordModifyClickListener(this));
        businessLayout.setOnClickListener(new InfoTabClickListener(this));
        bindingAccountLayout.setOnClickListener(new BindingAccountClickListener(this));
        getMoneyLayout.setOnClickListener(new GetMoneyClickListener(this));
        myPackageLayout.setOnClickListener(new MyPackageClickListener(this));
        askPackageLayout.setOnClickListener(new AskForPackageClickListener(this));
        backButton.setOnClickListener(new LogoutFinishClickListener(this));
        suggestLayout.setOnClickListener(new SuggestClickListener(this));
        helpLayout.setOnClickListener(new HelpClickListener(this));
        researchLayout.setOnClickListener(new ResearchPageClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
        
        /* 注销消息监听器 */
        this.logoutReceiver = new LogoutActivity$LogoutReceiver(this);
        // Registered at runtime, so this receiver hears logout broadcasts only while the activity
        // lives; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.logout");
        registerReceiver(logoutReceiver,filter);
        
        /*监听手机号验证结果 */
        this.validateReceiver = new LogoutActivity$ValidateReceiver(this);
        // Listens for android.intent.action.validatestatus so that validation results update
        // validateButton while this page is open.
        filter = new IntentFilter();
        filter.addAction("android.intent.action.validatestatus");
        registerReceiver(validateReceiver, filter);
        
        // Only a logged-in user starts the load; otherwise the views keep their layout defaults
        // and loadingDialog stays null.
        if (ZQKJActivity.loggedIn) 
        {
        	/* 加载用户信息 */
        	loadingDialog = new LoadingDialog(this, "正在加载");
			loadingDialog.show();
        	loadUserTask = new UserInfoLoadTask(this);
        	loadUserTask.execute();
		}
        
        /* 刷新页面 */
		refreshHandler = new LogoutMessageHandler(this);         
    }
    
    @Override
    protected void onDestroy() 
    {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so only non-null receivers are removed.
        if(this.logoutReceiver != null) 
        {
        	unregisterReceiver(this.logoutReceiver);
        }
        if(this.validateReceiver != null) 
        {
        	unregisterReceiver(this.validateReceiver);
        }
        super.onDestroy();
    }
    
    /**
     * 用加载到的用户信息刷新页面
     */
    void refreshUserInfo()
    {
    	// Closes the dialog that onCreate showed when it started the load.
    	if (loadingDialog.isShowing())
    	{
    		loadingDialog.dismiss();
    	}
    	
    	imageLoader = new ImageLoader(this, 1);
    	// Both the empty string and the text "null" count as no avatar and fall back to the
    	// bundled headportrait drawable.
    	if (!"".equals(avatarUrl) && !"null".equals(avatarUrl))
    	{
    		imageLoader.displayImage(avatarUrl, headImage);
    	}
    	else
    	{
    		headImage.setBackgroundResource(R.drawable.headportrait);
    	}
    	
    	// Reads ZQKJActivity.userPhone, which LoginActivity fills from user_check; values other
    	// than "0" or "1" leave the button as it was.
    	validateStatus = ZQKJActivity.userPhone;
    	if (validateStatus.equals("0"))
    	{
    		validateButton.setText("未验证");
    		validateButton.setBackgroundColor(Color.parseColor("#FF0000"));
    	}
    	else if (validateStatus.equals("1"))
    	{
    		validateButton.setText("已验证");
    		validateButton.setBackgroundColor(Color.parseColor("#0000FF"));
    	}
    	
    	// userEmail is shown as the phone number. The text "null" is turned into an empty string,
    	// so later reads also see no number.
    	if (!"".equals(ZQKJActivity.userEmail))
    	{
    		if (!"null".equals(ZQKJActivity.userEmail))
    		{
    			phoneText.setText("手机：" + ZQKJActivity.userEmail);
    		}
    		else
    		{
    			ZQKJActivity.userEmail = "";
    			phoneText.setText("手机：");
    		}
    	}
    	else
    	{
    		phoneText.setText("手机：");
    	}
    	
    	/* 需要设置密码时显示“设置密码” */
    	if ("1".equals(LoginActivity.passwordSetFlag))
    	{
    		passwordText.setText("设置密码");
    	}
    	else
    	{
    		passwordText.setText("修改密码");
    	}
    	
    	// userLevel serves as the nickname. When it is empty or "null", it is reset to empty and
    	// the account id is shown instead.
    	if (!"".equals(ZQKJActivity.userLevel) && !"null".equals(ZQKJActivity.userLevel))
    	{
    		nicknameText.setText(ZQKJActivity.userLevel);
    	}
    	else
    	{
    		ZQKJActivity.userLevel = "";
    		nicknameText.setText(ZQKJActivity.userId);
    	}
    	usernameText.setText("账户：" + ZQKJActivity.userId);
    	cityText.setText("城市：" + ZQKJActivity.userNote);
    	// Money comes from the static moneyAmount, while gold and silver come from instance
    	// fields.
    	moneyText.setText(moneyAmount);
    	goldText.setText(goldCount);
    	silverText.setText(silverCount);
    }
    
    /**
     * 获取用户信息
     */
    public final void fetchUserInfo()
    {
    	String userInfo = new String("");
        
		/* get user info */
        ApiClient apiClient = new ApiClient();
        // The array pairs act with get_user_info and uid with ZQKJActivity.userSession, which
        // LoginActivity set from the server's user_id.
        userInfo = apiClient.requestData(new String[]{"act","get_user_info","uid",ZQKJActivity.userSession});
                        
    	JsonResultParser jsonResultParser = new JsonResultParser();
    	
    	// A parse failure is only printed. this.userInfo stays as it was, so callers see the
    	// previous list, which is empty on the first load.
    	try {
			this.userInfo = jsonResultParser.parse(userInfo);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
    }
}
