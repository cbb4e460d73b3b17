/*
 * Reacts to the login broadcast for the coupon tab host. When logged in and the intent's
 * "pageflag" extra is "CouponsActivity", it selects tab 2. When logged out, it resets all three
 * tab indexes to 0 and shows the first tab.
 */
package com.torlevia.coupon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torlevia.ZQKJActivity;

public class CouponTabActivity$LoginReceiver extends BroadcastReceiver {
	final CouponTabActivity tabActivity;

	public CouponTabActivity$LoginReceiver(CouponTabActivity tabActivity) {
		this.tabActivity = tabActivity;
	}

	public void onReceive(Context context, Intent intent) {

		if (ZQKJActivity.loggedIn) {
			// On this path getExtras() must not be null. A missing "pageflag" leaves the selected
			// tab unchanged.
			Bundle extras = intent.getExtras();
			String tabFlag = extras.getString("pageflag");
			if (tabFlag != null) {
				if (tabFlag.equals("CouponsActivity")) {
					tabActivity.lastSelectedTab = 2;
					tabActivity.tabHost.setCurrentTab(tabActivity.lastSelectedTab);
				}
			}
		} else {
			// The logged-out branch never reads the intent.
			tabActivity.currentTab = 0;
			tabActivity.previousTab = 0;
			tabActivity.lastSelectedTab = 0;
			tabActivity.tabHost.setCurrentTab(tabActivity.lastSelectedTab);
		}

	}

}
