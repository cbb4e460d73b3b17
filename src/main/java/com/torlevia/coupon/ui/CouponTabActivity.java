/*
 * Hosts three tabs: CouponTabActivity0 with tag 0, CouponSearchActivity with tag 1 and
 * CouponTabActivity1 with tag 2. onTabChanged swaps each indicator between its pressed and normal
 * icon. For a logged-out user it refuses tab 2: it starts LoginActivity with isFlag
 * "CouponsActivity" and switches back to the previous tab. A login receiver registered in
 * onCreate, and unregistered in onDestroy, moves to tab 2 after login or back to tab 0 on logout.
 */
package com.torlevia.coupon.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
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

public class CouponTabActivity extends TabActivity implements
TabHost.OnTabChangeListener {
	TabHost tabHost;
	private TabWidget tabWidget;
	private ImageButton returnButton;
	private ImageButton accountButton;
	private TextView accountTip;

	/**
	 * currentTab is the tab actually kept, previousTab is the tab before the last refused attempt,
	 * and lastSelectedTab is the last id passed to onTabChanged, even when that tab was refused.
	 */
	int currentTab = 0;
	int previousTab = 0;
	int lastSelectedTab = 0;
	private CouponTabActivity$LoginReceiver loginReceiver = null;
	/**
	 * Both icon arrays are indexed by tab position and need one entry per tab, because
	 * onTabChanged reads them for every child of tabWidget.
	 */
	private int[] normalIcons = { R.drawable.bg_mian_nomal, R.drawable.bg_search_normal, R.drawable.bg_myfavorite_nomal };
	private int[] pressedIcons = { R.drawable.bg_mian_press, R.drawable.bg_search_press, R.drawable.bg_myfavorite_press };

	private View.OnClickListener tabClickListener = new CouponTabClickListener(this);

	private void addTab(int drawableId, int tag, Intent intent) {
		ImageView imageView = new ImageView(tabHost.getContext());
		imageView.setImageResource(drawableId);

		// The tag becomes the tab id string, which onTabChanged parses back with Integer.parseInt.
		// Tags must therefore be numeric and equal to the tab's position.
		String tabID = String.valueOf(tag);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabID)
				.setIndicator(imageView).setContent(intent);
		tabHost.addTab(tabSpec);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置页面竖屏
		setRequestedOrientation(1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupontab);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);

		tabHost.setOnTabChangedListener(this);

		returnButton = (ImageButton) findViewById(R.id.coupontab_ib_return);
		accountButton = (ImageButton) findViewById(R.id.coupontab_ib_account);

		returnButton.setOnClickListener(tabClickListener);
		accountButton.setOnClickListener(tabClickListener);

		accountTip = (TextView) findViewById(R.id.coupontab_tv_accounttip);
		accountTip.setOnClickListener(tabClickListener);

		addTab(normalIcons[0], 0, new Intent(this, CouponTabActivity0.class));
		addTab(normalIcons[1], 1, new Intent(this, CouponSearchActivity.class));
		addTab(normalIcons[2], 2, new Intent(this, CouponTabActivity1.class));

		if (loginReceiver == null) {
			loginReceiver = new CouponTabActivity$LoginReceiver(this);
			IntentFilter loginIntentFilter = new IntentFilter();
			loginIntentFilter.addAction("android.intent.action.login");
			// 注册广播接收者
			registerReceiver(loginReceiver, loginIntentFilter);
		}

		// 设置选中当前的菜单
		tabHost.setCurrentTab(currentTab);
	}

	protected void onDestroy() {
		if (loginReceiver != null) {
			// 注销广播接收者
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	public void onTabChanged(String tabId) {
		// Example of a refused tab: a logged-out user on tab 0 taps tab 2. previousTab becomes 0
		// and currentTab 2. Because 2 differs from 0, setCurrentTab(0) calls this listener again,
		// which sets currentTab and lastSelectedTab to 0. Back in the outer call, currentTab is
		// set to 0, and lastSelectedTab finally becomes 2.
		int tabindex = Integer.parseInt(tabId);

		for (int j = 0; j < this.tabWidget.getChildCount(); j++) {
			ImageView imageView = (ImageView) this.tabWidget.getChildAt(j);
			if (tabId.equals(String.valueOf(j))) {

				imageView.setImageResource(this.pressedIcons[j]);
			} else {
				imageView.setImageResource(this.normalIcons[j]);
			}
		}
		// 检查登录状态
		if (!tabId.equals("0") && !tabId.equals("1") && !ZQKJActivity.loggedIn) {

			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("isFlag", "CouponsActivity");
			startActivity(intent);

			Toast.makeText(this, "您尚未登录!",   Toast.LENGTH_SHORT).show();
		
			previousTab = currentTab;
			currentTab = tabindex;
			// The guard skips the switch back when the refused tab is already the previous one.
			if (tabindex != previousTab) {
				tabHost.setCurrentTab(previousTab);
				currentTab = previousTab;
			}

		} else {
			currentTab = tabindex;
		}
		lastSelectedTab = tabindex;
	}
}
