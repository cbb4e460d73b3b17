/*
 * Hosts a portrait, title-less screen of four tabs, each an image indicator launching its own
 * activity. onTabChanged switches each indicator between normal and pressed icons and, when no
 * user is logged in, sends a tap on tab 3 to LoginActivity and moves back to the earlier tab. A
 * login receiver registered in onCreate and removed in onDestroy later reopens selectedTab.
 */
package com.torlevia.zqinfo.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

public class ZQInfoActivity extends TabActivity implements TabHost.OnTabChangeListener{
	TabHost tabHost;
	private ImageButton returnButton;
	private ImageButton accountButton;
	private TextView titleView;
	private TabWidget tabWidget;
	/**
	 * Static, so it outlives this instance; it holds the tab last requested, which the login
	 * receiver reopens.
	 */
	public static int selectedTab = 0;
	/**
	 * currentTab is the tab kept after the login check, previousTab the one to return to.
	 */
	int currentTab = 0, previousTab = 0;
	
	//登录广播接收器
	private ZQInfoActivity$LoginReceiver loginReceiver = null;
	
	/**
	 * Both icon arrays are indexed by tab number and need an entry for each tab added.
	 */
	private int[] normalIcons =  {R.drawable.bg_mian_nomal, R.drawable.bg_classify_nomal, R.drawable.bg_search_normal, R.drawable.bg_myfavorite_nomal};
	private int[] pressIcons = {R.drawable.bg_mian_press, R.drawable.bg_classify_press, R.drawable.bg_search_press, R.drawable.bg_myfavorite_press};
	
	private void addTab(int drawableResId, int index, Intent content){
		ImageView imageView = new ImageView(tabHost.getContext());
		imageView.setImageResource(drawableResId);
		// The tag is the index as text; onTabChanged parses it back with Integer.parseInt, so tags
		// must stay numeric.
		String tag = String.valueOf(index);
		TabHost.TabSpec spec = tabHost.newTabSpec(tag).setIndicator(imageView).setContent(content);
		tabHost.addTab(spec);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zqinfo);
        returnButton = (ImageButton)findViewById(R.id.zqinfo_ib_return);
        accountButton = (ImageButton)findViewById(R.id.zqinfo_ib_myaccount);
        titleView = (TextView)findViewById(R.id.zqinfo_tv_title);
        
        returnButton.setOnClickListener(new ZQInfoClickListener(this));
        accountButton.setOnClickListener(new ZQInfoLoginClickListener(this));
        
        this.tabHost = (TabHost)findViewById(android.R.id.tabhost);
        this.tabWidget = (TabWidget)findViewById(android.R.id.tabs);
        this.tabHost.setOnTabChangedListener(this);
        
        Intent mainIntent = new Intent(this, InfoTabActivity0.class);
        Intent classifyIntent = new Intent(this, InfoTabActivity4.class);
        Intent searchIntent = new Intent(this, SearchActivity.class);
        Intent myfavoriteIntent = new Intent(this, InfoTabActivity2.class);
        
        addTab(normalIcons[0] ,0,mainIntent);
        addTab(normalIcons[1] ,1,classifyIntent);
        addTab(normalIcons[2] ,2,searchIntent);
        addTab(normalIcons[3] ,3,myfavoriteIntent);
        
        tabHost.setCurrentTab(currentTab);
        
        // Registered once per instance; onDestroy unregisters it.
        if (loginReceiver == null) {
			loginReceiver = new ZQInfoActivity$LoginReceiver(ZQInfoActivity.this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.login");
			registerReceiver(loginReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onTabChanged(String tabId) {
		int currentTabId = Integer.parseInt(tabId);
        for(int i = 0; i < tabWidget.getChildCount(); i++){
            // Each tab widget child is the ImageView built in addTab, so the cast holds.
            ImageView imageView=(ImageView) tabWidget.getChildAt(i);
            if(tabId.equals(String.valueOf(i))){
                imageView.setImageResource(pressIcons[i]);
            }
            else{
                imageView.setImageResource(normalIcons[i]);
            }
        }
        
        //前三个标签无需登录，其余标签未登录时跳转登录页并弹出Toast信息，停留在原标签
		if (!(tabId.equals("0") || tabId.equals("1") || tabId.equals("2")) && !ZQKJActivity.loggedIn) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFlag", "ZQInfoActivity");
            startActivity(intent);
            Toast.makeText(this, "您尚未登录!", Toast.LENGTH_SHORT).show();
            // Example: from tab 1, tapping tab 3 sets previousTab 1 and currentTab 3, then
            // switches back to tab 1, which reenters onTabChanged with "1"; on return selectedTab
            // is still set to 3, so the receiver can open it after login.
            previousTab = currentTab;
            currentTab = currentTabId;
            if (currentTab != previousTab) {
            	tabHost.setCurrentTab(previousTab);
            	currentTab = previousTab;
			}
        } else {
        	currentTab = currentTabId;
		}
        selectedTab = currentTabId;
	}

}
