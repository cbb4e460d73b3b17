/*
 * Hosts the exchange section as four image tabs: tabs 0 and 1 are open to anyone, while tabs 2 and
 * 3 need login. onTabChanged switches each tab's icon between pressed and normal. For a guarded
 * tab while logged out, it starts LoginActivity, registers LoginReceiver once and bounces back to
 * the previous tab. LoginReceiver then either moves to the tab that was refused or, when still
 * logged out, resets every index to 0, since currentTab, previousTab and lastTab are shared
 * between these paths.
 */
package com.torlevia.exchange.ui;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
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

public class ExchangeTabsActivity extends TabActivity implements TabHost.OnTabChangeListener {
	TabHost tabHost;
	private TabWidget tabWidget;
	private ImageButton returnButton;
	private ImageButton accountButton;
	private TextView accountText;
	int currentTab = 0;
	int previousTab = 0;
	int lastTab = 0;
	private LoginReceiver loginReceiver = null;
	private boolean loggedIn = false;
	private int[] normalIcons = { R.drawable.bg_mian_nomal, R.drawable.bg_search_normal, R.drawable.bg_myorder_nomal,
			R.drawable.bg_myfavorite_nomal };
	private int[] pressIcons = { R.drawable.bg_mian_press, R.drawable.bg_search_press, R.drawable.bg_myorder_press,
			R.drawable.bg_myfavorite_press };

	/**
	 * The first argument is the icon resource and the second becomes the tab's tag. onTabChanged
	 * parses that tag and compares it with each child index, so tags must match the order in which
	 * tabs are added.
	 */
	private void addTab(int labelId, int drawableId, Intent intent) {
		final ImageView tab = new ImageView(tabHost.getContext());
		tab.setImageResource(labelId);

		final String tag = String.valueOf(drawableId);
		final TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(tab).setContent(intent);
		tabHost.addTab(tabSpec);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.exchangetabs);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		tabHost.setOnTabChangedListener(this);

		returnButton = (ImageButton) findViewById(R.id.exchangetabs_ib_return);
		accountButton = (ImageButton) findViewById(R.id.exchangetabs_ib_account);

		returnButton.setOnClickListener(tabClickListener);
		accountButton.setOnClickListener(tabClickListener);

		accountText = (TextView) findViewById(R.id.exchangetabs_tv_account);
		accountText.setOnClickListener(tabClickListener);

		// Tags 0 to 3 are added in order, so each tag equals its tab's child index in tabWidget.
		addTab(normalIcons[0], 0, new Intent(this, ExchangeTabActivity0.class));
		addTab(normalIcons[1], 1, new Intent(this, ExchangeTabActivity1.class));
		addTab(normalIcons[2], 2, new Intent(this, ExchangeCollectionActivity.class));
		addTab(normalIcons[3], 3, new Intent(this, ExchangeTabActivity2.class));

		tabHost.setCurrentTab(currentTab);
	}

	/**
	 * Handles clicks on the return button, the account button and the account text
	 */
	private View.OnClickListener tabClickListener = new ExchangeTabsClickListener(this);

	@Override
	protected void onDestroy() {
		// The receiver is registered only on the first blocked switch, so it is unregistered only
		// if that ever happened.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onTabChanged(String IntentID) {
		// Parsing cannot fail here, because every tag added in onCreate is a number.
		int intentIDInt = Integer.parseInt(IntentID);
		// For example, selecting tag "2" gives child 2 pressIcons[2] and every other child its
		// normal icon.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			ImageView tabIcon = (ImageView) tabWidget.getChildAt(i);
			tabIcon.setImageResource(IntentID.equals(String.valueOf(i)) ? pressIcons[i] : normalIcons[i]);
		}
		if (IntentID.equals("0") || IntentID.equals("1") || ZQKJActivity.loggedIn) {
			currentTab = intentIDInt;
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			if (loginReceiver == null) {
				loginReceiver = new LoginReceiver(this);
				IntentFilter filter = new IntentFilter();
				filter.addAction("android.intent.action.login");
				registerReceiver(loginReceiver, filter);
			}
			// LoginReceiver restores lastTab only when the broadcast's "pageflag" extra equals
			// this same value.
			intent.putExtra("isFlag", "ZQInfoActivity");
			startActivity(intent);
			Toast.makeText(this, "\u60a8\u5c1a\u672a\u767b\u5f55!", Toast.LENGTH_SHORT).show();
			// For example, on tab 1 with tab 3 tapped while logged out: setCurrentTab(1) re-enters
			// this method for open tag 1. The outer call then leaves currentTab at 1 and sets
			// lastTab to 3.
			previousTab = currentTab;
			currentTab = intentIDInt;
			// When the refused tag already equals previousTab, no switch is made, so the method is
			// not re-entered with the same tag.
			if (intentIDInt != previousTab) {
				this.tabHost.setCurrentTab(previousTab);
			}
			currentTab = previousTab;
		}
		lastTab = intentIDInt;
	}

	/**
	 * Static nested, so it reaches the activity only through tabsActivity.
	 */
	public static class LoginReceiver extends BroadcastReceiver {
		final ExchangeTabsActivity tabsActivity;

		public LoginReceiver(ExchangeTabsActivity activity) {
			this.tabsActivity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The decision uses the shared login flag rather than the broadcast's contents.
			if (ZQKJActivity.loggedIn) {
				Bundle bundle = intent.getExtras();
				String pageFlag = bundle.getString("pageflag");
				if (pageFlag != null && pageFlag.equals("ZQInfoActivity")) {
					// lastTab still holds the refused tab, so this completes the switch the user
					// asked for before logging in.
					this.tabsActivity.tabHost.setCurrentTab(this.tabsActivity.lastTab);
				}
			} else {
				// Without a login, every index is reset so tab 0, which needs no login, is shown.
				this.tabsActivity.currentTab = 0;
				this.tabsActivity.previousTab = 0;
				this.tabsActivity.lastTab = 0;
				this.tabsActivity.tabHost.setCurrentTab(this.tabsActivity.lastTab);
			}
		}
	}
}
