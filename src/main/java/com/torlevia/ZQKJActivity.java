/*
 * Runs the app's main screen: a five-page ViewPager under a colored title bar, a dropdown popup
 * for jumping to the other four pages, a news sliding drawer, and a left slide-out menu whose open
 * state is kept through the Checkable methods. onCreate wires the views and listeners, derives the
 * seven-digit channel code, registers the login and SMS-toggle receivers, checks the network and
 * starts StartupTask, UpdateChecker and NewsLoadTask. Session and device data sit in static fields
 * that the receivers also write. serverAllowed, set from the reply to the open log, gates every
 * later log upload. The static helpers take the activity as a parameter and act on its fields, and
 * cleanUpOnClose undoes the registrations made in onCreate.
 */
package com.torlevia;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.torlevia.account.ui.LoginActivity;
import com.torlevia.account.ui.LogoutActivity;
import com.torlevia.account.ui.SmsRecevier;
import com.torlevia.attention.ui.AttentionErnieActivity;
import com.torlevia.attention.ui.AttentionMainActivity;
import com.torlevia.config.AppConfig;
import com.torlevia.coupon.ui.CouponTabActivity;
import com.torlevia.coupon.ui.ValidationOfConsumptionActivity;
import com.torlevia.exchange.data.BitmapMemoryCache;
import com.torlevia.exchange.ui.ExchangeTabsActivity;
import com.torlevia.group.ui.GroupMainActivity;
import com.torlevia.help.HelpActivity;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.ui.MusicMainActivity;
import com.torlevia.net.ApiClient;
import com.torlevia.util.UpdateChecker;
import com.torlevia.util.getMessage;
import com.torlevia.video.ui.VideoMainActivity;
import com.torlevia.zqinfo.parser.JsonResultParser;
import com.torlevia.zqinfo.ui.InfoTabActivity0;
import com.torlevia.zqinfo.ui.ZQInfoActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Checkable so onCreate can hand this activity to LeftSliderLayout.setCheckable.
 */
public class ZQKJActivity extends ActivityGroup implements OnClickListener,Checkable{
	
	/**
	 * Set to this activity in onCreate and null before it runs.
	 */
	public static  Context appContext = null;
	/**
	 * Cleared the first time the slider closes on tab 0 while LogoActivity.versionName is "0", so
	 * the message to InfoTabActivity0 goes out only once per process.
	 */
	public static  Boolean firstLaunch = true;
	
	/**
	 * onClick sets it to "0" before opening the coupon screen and to "1" before opening the group
	 * screen.
	 */
	public static String couponType = "0";
	
	/**
	 * Seven-digit channel code. onCreate derives it from the app_key metadata, saveFactoryId
	 * reconciles it with the saved copies, and reportOpenLog sends it as "channel".
	 */
	public static String factoryId = new String("");
	
	public static String userId = new String("");
	public static String userSession = new String("");
	public static String userInfo = new String("");
	public static String userPhone = "";
	public static String imei = new String("");
	public static String userEmail = "";
	public static String userAddress ="";
	public static String userAvatar = new String("");
	public static String userLevel = new String("");
	public static String userGender = new String("");
	public static String userBirthday = "";
	public static String userNote = "";
	public static String userRegion = new String("");
    public static String userCity = new String("");
    public static String userZone = new String("");
    public static String userCode = "";
    
	/**
	 * onClick reads it to choose between the login screen and the account screens, and
	 * LoginReceiver clears it.
	 */
	public static boolean loggedIn = false;
	/**
	 * True only after reportOpenLog receives status "1". It gates the "close" and "back" log
	 * uploads.
	 */
	public static boolean serverAllowed = false;
	getMessage messageHelper;
	/**
	 * Static, assigned a MainHandler at the end of onCreate and null until then.
	 */
	public static Handler handler;
	private FrameLayout topFrame;
	FrameLayout contentFrame;
	private ListView menuList;
	private SlidingMenuAdapter menuAdapter;
	private LinearLayout checkViewLayout;
	private LinearLayout newsLayout;
	private LinearLayout helpLayout;
	private TextView functionText;
	LeftSliderLayout sliderLayout;
	/**
	 * Holds the slide-out menu state. It is written by setChecked and by the BACK key.
	 */
	Boolean sliderOpened = false;
	/**
	 * setChecked acts on the values 0 and 6, and dispatchKeyEvent acts on 5.
	 */
	int currentTab = 0;
	public String appKey = new String("");
	boolean smsReceiverRegistered = false;
	boolean loginReceiverRegistered = false;
	/**
	 * switchTab sets it and clearTabChanging clears it.
	 */
	boolean tabChanging = false;
	
	TextView userNameText = null;
	TextView navigationText = null;
	
	SlidingDrawer newsDrawer = null;
	LinearLayout newsHandleLayout = null;
	PopupWindow navigationPopup = null;
	RelativeLayout navigationBg = null;
	ImageView navigationDown = null;
	
	/**
	 * Pages in pager order: ad, coupon, attention, share, exchange. onCreate fills it before the
	 * adapter is created.
	 */
	List pageViews = new ArrayList();
	private ViewPager pager = null;
	
	private View slidingMenuView = null;
	private View pageAdView = null;
	private View pageCouponView = null;
	private View pageAttentionView = null;
	private View pageShareView = null;
	private View pageExchangeView = null;

	/**
	 * Titles by pager index. switchTab uses the same index for a title, for tabColors and for the
	 * pager position.
	 */
	final String[] navigationTitles = {"G情速递", "G情团购", "G层关注", "G情分享", "G情兑换"};
	int selectedTab = 0;
	/**
	 * ARGB colors with alpha 0xCC, one per title above.
	 */
	final int[] tabColors = {Color.parseColor("#CC599CE5"), Color.parseColor("#CCCD8E84"), Color.parseColor("#CCE4AF65"), Color.parseColor("#CCD786C7"), Color.parseColor("#CCF3995D")};
	/**
	 * The first four ids are the popup icons and the last four their labels. initPopupWindow reads
	 * item i at i and at i + 4.
	 */
	private final int[] popupItemIds = {
			R.id.zqkj_navigation_popup_item1_iv, R.id.zqkj_navigation_popup_item2_iv, R.id.zqkj_navigation_popup_item3_iv, R.id.zqkj_navigation_popup_item4_iv,
			R.id.zqkj_navigation_popup_item1_tv, R.id.zqkj_navigation_popup_item2_tv, R.id.zqkj_navigation_popup_item3_tv, R.id.zqkj_navigation_popup_item4_tv};
	private ImageView popupIcon1;
	private TextView popupText1;
	private ImageView popupIcon2;
	private TextView popupText2;
	private ImageView popupIcon3;
	private TextView popupText3;
	private ImageView popupIcon4;
	private TextView popupText4;
	/**
	 * Both arrays are built from fields that are still null, so they hold four nulls until
	 * initPopupWindow fills them. Anything that indexes them must run after that.
	 */
	final ImageView[] popupIcons  = {popupIcon1, popupIcon2, popupIcon3, popupIcon4};
	final TextView[] popupTexts = {popupText1, popupText2, popupText3, popupText4};
	/**
	 * previousTab and selectedIndex hold the page before and after the latest title change.
	 * slideOutTitle compares them to pick the slide direction.
	 */
	int previousTab = 0;
	int selectedIndex  = 0;
    private long lastClickTime = 0;
    public static UpdateChecker utilHelper;
	ImageView navIcon1;
	ImageView navIcon2;
	ImageView navIcon3;
	ImageView navIcon4;
	ImageView navIcon5;
	ImageView slidingIcon1;
	ImageView slidingIcon2; 
	ImageView slidingIcon3; 
	ImageView slidingIcon4; 
	ImageView slidingIcon5; 
	ImageView slidingIcon6; 
	ImageView slidingIcon7; 
	ImageView slidingIcon8; 
	ImageView slidingIcon9; 
	ImageView slidingIcon10; 
	ImageView slidingIcon11; 
	
	SharedPreferences factoryPrefs;
	
	/**
	 * Registered in onCreate and unregistered in cleanUpOnClose; loginReceiverRegistered records
	 * which state it is in.
	 */
	ZQKJActivity$LoginReceiver loginReceiver = null;
	private ZQKJActivity$RegisterReceiver smsRegisterReceiver = null;
	
	ListView newsListView;
	TextView newsText;
	List newsList;
	//新闻抽屉的内容部分，关闭时高度置0
	View drawerContent;
	//G媒通知的内容（标题和正文）
	String appLogAction = "";
	
	/**
	 * Reads the "app_key" entry from the manifest metadata; flag 128 asks the package manager to
	 * include metadata. Any exception, such as a missing metadata block or key, is swallowed, and
	 * the method then returns "0000000".
	 */
	private static String readAppKey(Context paramContext)
    {
		String str1 = "0000000";
        try
        {
          ApplicationInfo localApplicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 128);
          String str2 = localApplicationInfo.metaData.get("app_key").toString();
          if (str2 != null)
        	  str1 = str2.toString();
        }
        catch (Exception localException)
        {
        }
        return str1;
    }
	
	/**
	 * onCreate sets it to "4" just before NewsLoadTask is created.
	 */
	String pushType = "1";
	String logContent = "";
	/**
	 * Set to "close" or "back" right before logRunnable is started on a new thread.
	 */
	String logType = "";
	String deviceBrand = "";
	String deviceModel = "";
	String sdkVersion = "";
	private String sdkLevel = "";
	
	/**
	 * Reads the first line of the named file under the Fashion3g folder on external storage. It
	 * decrypts that line with the app_version string resource as the second argument. Returns ""
	 * when decryption throws. Returns the current static factoryId when the file is absent, its
	 * first line is null or reading throws.
	 */
	private String readFactoryId(String paramString1)
	  {
	    String str1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	    String str2 = str1 + File.separator + "Fashion3g" + File.separator;
	    File localFile = new File(str2, paramString1);
	    String str3 = localFile.getAbsolutePath();
	    if (localFile.exists())
	      try
	      {
	        FileInputStream localFileInputStream = new FileInputStream(str3);
	        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream));
	    	String str4 = new String();
	    	str4 = new String();
	        String str5 = localBufferedReader.readLine();
	        if (str5 != null)
	        {
	        	ApiClient localApiClient = new ApiClient();
	        	try  //decryptText
	        	{
	        		return localApiClient.decryptText(str5, getString(R.string.app_version));
	        	}
	        	catch (Exception localException)
	        	{
	        		localException.printStackTrace();
	        		return str4;
	        	}
	        }
	        localFileInputStream.close();
	      }
	      catch (FileNotFoundException localFileNotFoundException)
	      {
	        localFileNotFoundException.printStackTrace();
	      }
	      catch (IOException localIOException)
	      {
	        localIOException.printStackTrace();
	      }
	      return factoryId;
	  }
	
	/**
	 * Created at construction; onCreate sets it on the pager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	
	/**
	 * Tears down in order: it broadcasts android.intent.action.logo, uploads a "close" log when
	 * serverAllowed, unregisters the SMS and login receivers, cancels the update check, clears the
	 * bitmap cache, and last sends message 1 to uiHandler. The login step checks its flag, so a
	 * second call does not unregister twice. That step also resets the name label to the default
	 * and hides it.
	 */
	static void cleanUpOnClose(ZQKJActivity activity)
	{
		activity.sendBroadcast(new Intent("android.intent.action.logo"));
		if (serverAllowed)
		{
			activity.logType = "close";
			new Thread(activity.logRunnable).start();
		}
		activity.unregisterSmsReceiver();
		if (activity.loginReceiver != null && activity.loginReceiverRegistered)
		{
			activity.unregisterReceiver(activity.loginReceiver);
			activity.userNameText.setText(String.valueOf("示例公司"));
			activity.userNameText.setVisibility(View.GONE);
			activity.loginReceiverRegistered = false;
		}
		if (utilHelper != null)
		{
			utilHelper.cancelUpdate();
		}
		new BitmapMemoryCache().clear();
		activity.uiHandler.sendEmptyMessage(1);
	}
	
	//标题从右侧滑入
	static void slideInTitleFromRight(ZQKJActivity activity)
	{
		// Moves the title from 20% of the parent width on the right into place while fading alpha
		// from 0 to 0.9. Both run for 400 ms, decelerating, after a 10 ms start offset.
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		translate.setDuration(400);
		translate.setInterpolator(new DecelerateInterpolator());
		set.addAnimation(translate);
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 0.9f);
		alpha.setDuration(400);
		set.addAnimation(alpha);
		set.setStartOffset(10);
		activity.navigationText.startAnimation(set);
	}
	
	//标题从左侧滑入
	static void slideInTitleFromLeft(ZQKJActivity activity)
	{
		// Same timing as slideInTitleFromRight, but the title starts 20% of the parent width to
		// the left.
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		translate.setDuration(400);
		translate.setInterpolator(new DecelerateInterpolator());
		set.addAnimation(translate);
		AlphaAnimation alpha = new AlphaAnimation(0.0f, 0.9f);
		alpha.setDuration(400);
		set.addAnimation(alpha);
		set.setStartOffset(10);
		activity.navigationText.startAnimation(set);
	}
		
	/**
	 * Handles a popup item, where pageIndex is 1 to 4, so the tapped label is popupTexts[pageIndex
	 * - 1]. That label's text picks the screen to start, because after swapNavigationItem the text
	 * and pageIndex can name different pages. If selectedTab equals pageIndex, the bar and pager
	 * return to page 0. Otherwise they take that page's color, title and position: pageIndex 3
	 * gives tabColors[3], "G情分享" and pager item 3. navigationDown's view id is overwritten with
	 * the chosen index.
	 */
	private void switchTab(int pageIndex)
	{
		tabChanging = true;
		startSelectedActivity(popupTexts[pageIndex - 1].getText().toString());
		if(selectedTab == pageIndex)
		{
			navigationBg.setBackgroundColor(tabColors[0]);
			navigationText.setText(navigationTitles[0]);
			navigationDown.setId(0);
			pager.setCurrentItem(0);
			selectedIndex = 0;
		}
		else
		{
			navigationBg.setBackgroundColor(tabColors[pageIndex]);
			navigationText.setText(navigationTitles[pageIndex]);
			navigationDown.setId(pageIndex);
			pager.setCurrentItem(pageIndex);	
			selectedIndex = pageIndex;
		}
	}
	
	//根据页面切换方向把标题滑出
	static void slideOutTitle(ZQKJActivity activity, int index, String title)
	{
		// Moves selectedIndex into previousTab before storing the new index, so the comparison
		// below sees the old page. A higher index slides the title 20% to the left and a lower one
		// 20% to the right, fading from 1 to 0 over 400 ms; going from 1 to 3 takes the left
		// branch. Equal indices start no animation and attach no listener.
		activity.previousTab = activity.selectedIndex;
		activity.selectedIndex = index;
		if (index > activity.previousTab)
		{
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			translate.setDuration(400);
			translate.setInterpolator(new DecelerateInterpolator());
			set.addAnimation(translate);
			AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setDuration(400);
			set.addAnimation(alpha);
			activity.navigationText.startAnimation(set);
			set.setAnimationListener(new SlideOutLeftListener(activity, title));
		}
		else if (index < activity.previousTab)
		{
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			translate.setDuration(400);
			translate.setInterpolator(new DecelerateInterpolator());
			set.addAnimation(translate);
			AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setDuration(400);
			set.addAnimation(alpha);
			activity.navigationText.startAnimation(set);
			set.setAnimationListener(new SlideOutRightListener(activity, title));
		}
	}
	
	/**
	 * Maps a page title to a screen: G情速递 starts ZQInfoActivity, G层关注 starts
	 * AttentionMainActivity, and G情兑换 starts ExchangeTabsActivity. G情团购 and G情分享 return without
	 * starting anything.
	 */
	final void startSelectedActivity(String toWhere)
	{
		Intent i = new Intent();
		if(toWhere.equals("G情速递"))
		{
			i.setClass(this, ZQInfoActivity.class);
		}
		else if(toWhere.equals("G情团购"))
		{
			return;
		}
		else if(toWhere.equals("G层关注"))
		{
			i.setClass(this, AttentionMainActivity.class);
		}
		else if(toWhere.equals("G情分享"))
		{
			return;
		}
		else if(toWhere.equals("G情兑换"))
		{
			i.setClass(this, ExchangeTabsActivity.class);
		}
		startActivity(i);
	}

	/**
	 * Inflates the four-item dropdown and fills popupIcons and popupTexts. Item i shows page i +
	 * 1, because page 0 is the one already in the bar. Each label routes its clicks to onClick,
	 * and the popup sizes itself to its content.
	 */
	private void initPopupWindow()
	{
		View popupView = getLayoutInflater().inflate(R.layout.zqkj_navigation_popup, null);
		for(int i = 0; i < 4; i ++)
		{
			popupIcons[i] = (ImageView)popupView.findViewById(popupItemIds[i]);
			popupTexts[i] = (TextView)popupView.findViewById(popupItemIds[i + 4]);
			popupIcons[i].setBackgroundColor(tabColors[i + 1]);
			popupTexts[i].setText(navigationTitles[i + 1]);
			popupTexts[i].setOnClickListener(this);
		}
		navigationPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	//把选中的页面换到导航栏首位
	static void swapNavigationItem(ZQKJActivity activity, int index)
	{
		// Works on fresh copies of the default colors and titles, so each call swaps from the
		// default order rather than from the last swap. For index 2 the titles become G层关注, G情团购,
		// G情速递, G情分享, G情兑换. The bar then shows G层关注 and the popup lists the other four. Index 0
		// restores the default layout, and tabColors and navigationTitles are left unchanged.
		int[] colors = {Color.parseColor("#CC599CE5"), Color.parseColor("#CCCD8E84"), Color.parseColor("#CCE4AF65"), Color.parseColor("#CCD786C7"), Color.parseColor("#CCF3995D")};
		int tempColor = colors[0];
		colors[0] = colors[index];
		colors[index] = tempColor;
		String[] titles = {"G情速递", "G情团购", "G层关注", "G情分享", "G情兑换"};
		String tempTitle = titles[0];
		titles[0] = titles[index];
		titles[index] = tempTitle;
		for(int i = 0; i < 4; i ++)
		{
			activity.popupIcons[i].setBackgroundColor(colors[i + 1]);
			activity.popupTexts[i].setText(titles[i + 1]);
		}
		activity.navigationBg.setBackgroundColor(colors[0]);
		activity.navigationText.setText(titles[0]);
	}

	@Override
	public void onClick(View v) 
	{
		// Closes the popup first, whatever was tapped.
		dismissPopup();
		Intent i = new Intent();
		// Popup labels go through switchTab, page enter buttons call startSelectedActivity with a
		// fixed title, and the remaining buttons start their screens directly.
		switch(v.getId())
		{			
			case R.id.zqkj_navigation_popup_item1_tv:
				switchTab(1);
				break;
			case R.id.zqkj_navigation_popup_item2_tv:
				switchTab(2);
				break;
			case R.id.zqkj_navigation_popup_item3_tv:
				switchTab(3);	
				break;
			case R.id.zqkj_navigation_popup_item4_tv:
				switchTab(4);
				break;
			case R.id.zqkj_page_ad_iv_enter:
				startSelectedActivity("G情速递");
				break;
			case R.id.zqkj_page_ad_ivbig_enter:
				startSelectedActivity("G情速递");
				break;
			case R.id.zqkj_page_exchange_iv_enter:
				startSelectedActivity("G情兑换");
				break;
			case R.id.zqkj_page_exchange_ivbig_enter:
				startSelectedActivity("G情兑换");
				break;
			case R.id.zqkj_page_attention_iv_enter:
				startSelectedActivity("G层关注");
				break;
			case R.id.zqkj_page_attention_ivbig_enter:
				startSelectedActivity("G层关注");
				break;
			case R.id.zqkj_page_share_iv_video:
				i.setClass(this, VideoMainActivity.class);
				startActivity(i);
				
				break;
			case R.id.zqkj_page_share_iv_music:
				i.setClass(this, MusicMainActivity.class);
				startActivity(i);
				
				break;
			case R.id.zqkj_page_coupon_iv_coupon:
				couponType = "0"; //优惠券
				i.setClass(this, CouponTabActivity.class);
				startActivity(i);
				
				break;
			case R.id.zqkj_page_coupon_iv_group:
				couponType = "1"; //团购券
				i.setClass(this, GroupMainActivity.class);
				startActivity(i);
				break;
			case R.id.zqkj_page_coupon_iv_validation:
				i.setClass(this, ValidationOfConsumptionActivity.class);
				startActivity(i);		
				break;
			case R.id.zqkj_iv_navigation_column1:
				newsDrawer.animateOpen();
				break;
			case R.id.zqkj_iv_navigation_column2:
				// Without a login this opens LoginActivity with the isFlag extra "LogoutActivity";
				// with one it opens LogoutActivity.
				if(!loggedIn)
				{
					i.setClass(this, LoginActivity.class);
					i.putExtra("isFlag", "LogoutActivity");
					startActivity(i);
				}else{
				i.setClass(this, LogoutActivity.class);
				startActivity(i);
				}
				break;
			case R.id.zqkj_iv_navigation_column3:
				// AttentionErnieActivity opens only when logged in; otherwise LoginActivity opens
				// without the extra.
				if(!loggedIn)
				{
					i.setClass(this, LoginActivity.class);
					startActivity(i);
				}
				else
				{
				i.setClass(this, AttentionErnieActivity.class);
				startActivity(i);		
				}
				break;
			case R.id.zqkj_iv_navigation_column4:
				i.setClass(this, HelpActivity.class);
				startActivity(i);				
				break;
		}
	}
	
	/**
	 * Acts only while the popup is showing. It rotates the arrow back from 180 to 0 degrees about
	 * its center over 200 ms, keeps that end state through fillAfter, and then dismisses the
	 * popup.
	 */
	final void dismissPopup()
	{
		if(navigationPopup != null && navigationPopup.isShowing())
		{
			RotateAnimation downArrow = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			downArrow.setDuration(200);
			downArrow.setFillAfter(true);
			navigationDown.startAnimation(downArrow);
			navigationPopup.dismiss();
		}
	}
	
	/**
	 * Created near the end of onCreate; cleanUpOnClose sends message 1 to it.
	 */
	Handler uiHandler;
	
	 /**
	  * Pauses the shared player only when it exists and is playing, and clears
	  * MediaPlayerService.playing so the flag matches.
	  */
	 static void pauseMusic()
	  {
	    if ((MediaPlayerService.player != null) && (MediaPlayerService.player.isPlaying()))
	    {
	      MediaPlayerService.playing = false;
	      MediaPlayerService.player.pause();
	    }
	  }
	 
	static void clearTabChanging(ZQKJActivity activity)
	{
		activity.tabChanging = false;
	}
	
	//把渠道号写入SD卡文件和SharedPreferences，并以已保存的值为准
	static void saveFactoryId(ZQKJActivity activity)
	{
		try
		{
			// Runs in three guarded steps. First, when storage is mounted and factoryId.txt is
			// absent, it writes the encrypted id there. Next, it seeds the Factory_Id preferences
			// when their XML file is absent. Last, it reads both copies back.
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals("mounted") && !new File("/mnt/sdcard/Fashion3g/factoryId.txt").exists())
			{
				String plainId = factoryId;
				ApiClient client = new ApiClient();
				String encryptedId;
				try
				{
					// Passes the app_version string resource as the second argument, the same as
					// the decrypt call in readFactoryId.
					encryptedId = client.encryptText(plainId, activity.getString(R.string.app_version));
				}
				catch (Exception localException)
				{
					localException.printStackTrace();
					encryptedId = null;
				}
				String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
				File dir = new File(rootPath + File.separator + "Fashion3g" + File.separator);
				if (!dir.exists())
				{
					// mkdir creates only the last folder, below an existing storage root.
					dir.mkdir();
				}
				File idFile = new File(dir, "factoryId.txt");
				if (!idFile.exists())
				{
					idFile.createNewFile();
				}
				FileOutputStream outputStream = new FileOutputStream(idFile);
				outputStream.write(encryptedId.getBytes());
				outputStream.close();
			}
			// Looks for the preferences XML by path under the app's data folder, so an id already
			// saved is not overwritten here.
			if (!new File("/data/data/" + activity.getPackageName().toString() + "/shared_prefs", "Factory_Id.xml").exists())
			{
				try
				{
					// Mode 0 keeps the preferences private to the app.
					activity.factoryPrefs = activity.getSharedPreferences("Factory_Id", 0);
					activity.factoryPrefs.edit().putString("factoryId", factoryId).commit();
				}
				catch (Exception localException)
				{
					localException.printStackTrace();
				}
			}
			try
			{
				activity.factoryPrefs = activity.getSharedPreferences("Factory_Id", 0);
				// A missing key gives "", which differs from any non-empty channel code and so
				// replaces factoryId unless the file value overrides it.
				String savedId = activity.factoryPrefs.getString("factoryId", "");
				// Kept as 0000000 when storage is not mounted, and then it replaces factoryId
				// unless channelCode is already 0000000.
				String fileId = "0000000";
				if (storageState.equals("mounted"))
				{
					fileId = activity.readFactoryId("factoryId.txt");
				}
				// Each saved copy that differs from AppConfig.channelCode replaces factoryId, and
				// the file is checked last so it wins. Example: channelCode 0000123, prefs 0000456
				// and file 0000789 leave factoryId at 0000789.
				if (!savedId.equals(AppConfig.channelCode))
				{
					factoryId = savedId;
				}
				if (!fileId.equals(AppConfig.channelCode))
				{
					factoryId = fileId;
				}
				// From here on, channelCode and factoryId hold the same value.
				AppConfig.channelCode = factoryId;
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
	
	//上报应用打开记录，并根据返回状态决定是否允许向服务器发送记录
	static void reportOpenLog(ZQKJActivity activity)
	{
		// Sends an "open" record as alternating key/value strings: act, phone_imei, channel, type,
		// brand, model and sdk.
		String response = new ApiClient().requestData(new String[]{"act", "set_apk_log", "phone_imei", imei, "channel", factoryId,
				"type", "open", "brand", activity.deviceBrand, "model", activity.deviceModel, "sdk", activity.sdkVersion});
		JsonResultParser parser = new JsonResultParser();
		List list = new ArrayList();
		try
		{
			list = parser.parse(response);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		// True only if the parsed list is non-empty and its first entry's "status" list starts
		// with a map whose "status" is "1". A parse failure leaves the list empty and gives false.
		if (list.size() > 0 && ((String) ((HashMap) ((List) ((HashMap) list.get(0)).get("status")).get(0)).get("status")).equals("1"))
		{
			serverAllowed = true;
		}
		else
		{
			serverAllowed = false;
		}
	}
	
	/**
	 * Stores the new slider state. On tab 0 it broadcasts android.intent.action.viewflipper with
	 * type "stop" when the menu opens and "start" when it closes. On the first close with
	 * LogoActivity.versionName "0" it also sends message 1 to InfoTabActivity0.slideHandler. On
	 * tab 6 it pauses the shared player on open and restarts it on close if a player exists.
	 */
	@Override
	public final void setChecked(boolean newSetting)
	{
		if(newSetting)
		{
			sliderOpened = true;
		}
		else
		{
			sliderOpened = false;
		}
		if(currentTab == 0)
		{
			Intent i = new Intent();
			if(sliderOpened)
			{
				i.putExtra("type", "stop");
				i.setAction("android.intent.action.viewflipper");
				sendBroadcast(i);
			}
			else
			{
				if("0".equals(LogoActivity.versionName) && firstLaunch){
					InfoTabActivity0.slideHandler.sendEmptyMessage(1);
					firstLaunch = false;
				}
				i.putExtra("type", "start");
				i.setAction("android.intent.action.viewflipper");
				sendBroadcast(i);
			}
		}
		else if(currentTab == 6)
		{
			if(sliderOpened)
			{
			  pauseMusic();
			}
			else
			{
				if(MediaPlayerService.player != null)
				{
				  MediaPlayerService.playing = true;
				  MediaPlayerService.player.start();
				}
			}
		}
	}

	/**
	 * Reports the real slider state only on tab 0; on any other tab it returns true.
	 */
	@Override
	public final boolean isChecked() {
		if(currentTab == 0)
			return sliderOpened;
		else
			return true;
	}
	
	/**
	 * On a BACK key-down with the news drawer closed, the first press opens the slide-out menu.
	 * The next press, with the menu open, logs "back" when allowed, stops attention music on tab
	 * 5, and starts the home screen with NEW_TASK, which sends the app to the background without
	 * finishing it. A BACK key-down with the drawer open only closes the drawer. These paths
	 * return true and skip super, and every other event reaches super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent vent)
	{
		boolean ret=true;
	if(vent.getKeyCode() == KeyEvent.KEYCODE_BACK && vent.getAction() == KeyEvent.ACTION_DOWN &&  !newsDrawer.isOpened())
	{	
		 if(!sliderOpened)
		   {
			sliderOpened = true;
		    sliderLayout.open();
		   }else
		   {
			if (serverAllowed)
	        {
	          logType = "back";
	          new Thread(this.logRunnable).start();
	        }
			
			if(currentTab == 5){
				Intent intent=new Intent();
				intent.setAction("com.torlevia.attention.ui.stopmusic");
				sendBroadcast(intent);
			  }
			
			Intent i= new Intent(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		   }
}else if (vent.getKeyCode() == KeyEvent.KEYCODE_BACK && vent.getAction() == KeyEvent.ACTION_DOWN &&  newsDrawer.isOpened()){
	newsDrawer.animateClose();
	}else{
// A MENU key-down shows the exit confirmation, and the event still goes on to super below.
if(vent.getKeyCode() == KeyEvent.KEYCODE_MENU && vent.getAction() == KeyEvent.ACTION_DOWN)
{
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage("确定退出");
	builder.setTitle("退出提示");
	builder.setIcon(R.drawable.quit);
	//确定时先上报关闭、注销接收器再退出
	builder.setPositiveButton("确定", new ExitConfirmListener(this));
	builder.setNegativeButton("取消", new DismissListener(this));
builder.create().show();
}
ret = super.dispatchKeyEvent(vent);
}
return ret;
}

	/**
	 * Order matters here: the window feature is requested before setContentView, views are looked
	 * up after it, and initPopupWindow runs before any popup click.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zqkj);
		appContext = this;
		appKey = readAppKey(appContext);
		// Pads the key to seven digits, so "123" becomes "0000123" and a seven-digit key is used
		// as it is. A longer key leaves factoryId as it was, and that value is still copied into
		// AppConfig.channelCode.
		if (!"".equals(appKey))
	    {
	      //不足7位时在前面补0
	      int  i= appKey.length();
	      switch (i)
	      {
	      case 1: 
	    	  factoryId = "000000" + appKey;
	    	  break;
	      case 2: 
	    	  factoryId = "00000" + appKey;
	    	  break;
	      case 3: 
	    	  factoryId = "0000" + appKey;
	    	  break;
	      case 4: 
	    	  factoryId = "000" + appKey;
	    	  break;
	      case 5: 
	    	  factoryId = "00" + appKey;
	    	  break;
	      case 6: 
	    	  factoryId = "0" + appKey;
	    	  break;
	      case 7:
	    	  factoryId = appKey;
	      }
	      AppConfig.channelCode = factoryId;
	    }
	    else
	    {
	      // Only an empty key falls back to the configured channel code.
	      factoryId = AppConfig.channelCode;
	    }
		
		findViewById(R.id.zqkj_iv_navigation_column1).setOnClickListener(this);
		findViewById(R.id.zqkj_iv_navigation_column2).setOnClickListener(this);
		findViewById(R.id.zqkj_iv_navigation_column3).setOnClickListener(this);
		findViewById(R.id.zqkj_iv_navigation_column4).setOnClickListener(this);
		
		pager = (ViewPager)findViewById(R.id.zqkj_page);
		userNameText = (TextView)findViewById(R.id.userName);
		// This default name is what LoginReceiver treats as logged out.
		userNameText.setText(String.valueOf("示例公司"));
		newsDrawer = (SlidingDrawer)findViewById(R.id.newinfo_sliding);
		newsHandleLayout = (LinearLayout)findViewById(R.id.linearlayout_newinfo_handle);
		newsListView = (ListView)findViewById(R.id.newinfo_lv);
		newsText = (TextView)findViewById(R.id.newinfo_tv);
		drawerContent = newsDrawer.getContent();
		navigationBg = (RelativeLayout)findViewById(R.id.zqkj_navigation_bg);
		navigationText = (TextView)findViewById(R.id.zqkj_tv_navigation_text);
		navigationDown = (ImageView)findViewById(R.id.zqkj_iv_navigation_down);
		navigationText.setText(navigationTitles[0]);
		
		initPopupWindow();
		
		LayoutInflater inflater=getLayoutInflater();
		slidingMenuView =  inflater.inflate(R.layout.slidingmenu,null);
		pageAdView = inflater.inflate(R.layout.zqkj_page_ad,null);
		pageCouponView = inflater.inflate(R.layout.zqkj_page_coupon,null);
		pageAttentionView = inflater.inflate(R.layout.zqkj_page_attention,null);		
		pageShareView = inflater.inflate(R.layout.zqkj_page_share,null);		
		pageExchangeView = inflater.inflate(R.layout.zqkj_page_exchange,null);		
		
		pageViews.add(pageAdView);
		pageViews.add(pageCouponView);
		pageViews.add(pageAttentionView);
		pageViews.add(pageShareView);
		pageViews.add(pageExchangeView);	
		
		// The adapter is created after pageViews is filled with all five pages.
		pager.setAdapter(new MainPagerAdapter(this));
		pager.setOnPageChangeListener(pageChangeListener); 
		pager.setOnTouchListener(new ZqTouchListener(this));
		
	    newsDrawer.setOnDrawerOpenListener(new DrawerOpenListener2(this));
		newsDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		
		navigationText.setOnClickListener(new SendTextListener(this));
		navigationDown.setOnTouchListener(new HighlightTouchListener(this));
		navigationDown.setOnClickListener(new DropdownClickListener(this));
		
		//注册登陆的广播接收器
		loginReceiver = new ZQKJActivity$LoginReceiver(this);
		IntentFilter filter3=new IntentFilter();
		filter3.addAction("android.intent.action.login");
		// Stays registered until cleanUpOnClose unregisters it.
		registerReceiver(loginReceiver,filter3);
		loginReceiverRegistered = true;
		
		//注册广播接收器
		smsRegisterReceiver = new ZQKJActivity$RegisterReceiver(this);
		IntentFilter filter1 = new IntentFilter();
		
		filter1.addAction("android.intent.action.smsrecevier");
		// Broadcasts on android.intent.action.smsrecevier switch the SMS receiver on or off.
		registerReceiver(smsRegisterReceiver, filter1);
		
		
		//check the network
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		manager.getActiveNetworkInfo();
		// A null active network counts as offline. Offline shows a dialog whose yes opens the
		// wireless settings screen and whose no finishes the activity; the rest of onCreate
		// continues while it shows.
		boolean isConnected = manager.getActiveNetworkInfo()!=null?manager.getActiveNetworkInfo().isAvailable():false;
		if(!isConnected)
		{
          new AlertDialog.Builder(this)
          .setTitle("没有可用的网络")
          .setMessage("是否对网络进行设置？")
          .setPositiveButton("是",
          new DialogInterface.OnClickListener()
          {
              public void onClick(DialogInterface dialog, int which)
              {
                 Intent mIntent = new Intent("/");
                 ComponentName cName = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                 mIntent.setComponent(cName);
                 mIntent.setAction("android.intent.action.VIEW");
                 startActivity(mIntent);
              }
          })
          .setNeutralButton("否", new DialogInterface.OnClickListener()
          {
             public void onClick(DialogInterface dialog, int which)
             {
              finish();
             }
          }).show();
		}
		// 获取手机的IMEI
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Stored in the static imei, which reportOpenLog sends as phone_imei.
		imei = telephonyManager.getDeviceId();
		deviceBrand = Build.MANUFACTURER;
	    deviceModel = Build.MODEL;
	    sdkVersion = Build.VERSION.RELEASE;
	    this.sdkLevel = Build.VERSION.SDK;
	      
		// StartupTask runs only when online, while the update check and the news load start either
		// way.
		if(isConnected)
			new StartupTask(this).execute();
	    utilHelper = new UpdateChecker();
	    utilHelper.startUpdate(this,true);
	    pushType = "4";
	    new NewsLoadTask(this).execute();
	    
		com.tencent.android.tpush.g.a(this.getApplicationContext(), new ValueCallback(this));
		// Must exist before cleanUpOnClose runs, because that method sends message 1 to it.
		uiHandler = new MessageHandler(this);
		
		checkViewLayout = (LinearLayout)findViewById(R.id.slidingmenu_cherckview);
		newsLayout = (LinearLayout)findViewById(R.id.slidingmenu_news);
		helpLayout = (LinearLayout)findViewById(R.id.slidingmenu_help);
		checkViewLayout.setOnClickListener(new SettingsClickListener(this));
		newsLayout.setOnClickListener(new DrawerOpenListener(this));
		helpLayout.setOnClickListener(new HelpClickListener(this));
		functionText = (TextView)findViewById(R.id.slidingmenu_function);
		functionText.setOnClickListener(new AboutClickListener(this));
		
		menuAdapter = new SlidingMenuAdapter(this, this);
		menuList = (ListView)findViewById(R.id.slidingmenu_list);
		menuList.setAdapter(menuAdapter);
		topFrame = (FrameLayout)findViewById(R.id.frameLayout1);
		contentFrame = (FrameLayout)findViewById(R.id.frameLayout2);

		sliderLayout = (LeftSliderLayout)findViewById(R.id.main_slider_layout);
		// Gives the slider this activity's setChecked and isChecked.
		sliderLayout.setCheckable(this);
		
		// Starts ZQInfoActivity as the child "Module0" through the ActivityGroup's local activity
		// manager and shows its decor view in contentFrame.
		contentFrame.addView(getLocalActivityManager().startActivity("Module0",
				new Intent(this, ZQInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		
		// The static handler is assigned last, after every view is set up.
		handler = new MainHandler(this);
	}
	
	/**
	 * A field initializer, so it is built with this activity at construction. A new thread runs it
	 * each time a "close" or "back" log is sent.
	 */
	Runnable logRunnable = new ReportApkLogTask(this);

	@Override
	protected void onDestroy() {
	  // Kills the app's own process before super.onDestroy, which ends every thread and service
	  // running in it.
	  android.os.Process.killProcess(android.os.Process.myPid());
	  super.onDestroy();
	  }
	 
	 /**
	  * Set by RegisterReceiver when SMS listening is switched on.
	  */
	 SmsRecevier smsReceiver = null;
	 /**
	  * Unregisters only when a receiver exists and the flag is set, then clears the flag so
	  * repeated calls do nothing.
	  */
	 final void unregisterSmsReceiver()
	 {
		 if ((this.smsReceiver != null) & this.smsReceiverRegistered)
	      {
	        unregisterReceiver(this.smsReceiver);
	        this.smsReceiverRegistered = false;
	      }
	 }
}
