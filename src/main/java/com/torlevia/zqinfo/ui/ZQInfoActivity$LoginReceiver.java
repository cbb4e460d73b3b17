/*
 * Handles the login broadcast for ZQInfoActivity: when logged in with pageflag "ZQInfoActivity" it
 * reopens the saved selectedTab, and when logged out it resets all tab indexes to 0 and shows the
 * first tab.
 */
package com.torlevia.zqinfo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torlevia.ZQKJActivity;

public class ZQInfoActivity$LoginReceiver extends BroadcastReceiver {

	final ZQInfoActivity activity;
	
	public ZQInfoActivity$LoginReceiver(ZQInfoActivity zqInfoActivity) {
		this.activity = zqInfoActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ZQKJActivity.loggedIn == true) {
			// getExtras returns null for an intent without extras, so the broadcast must carry a
			// bundle.
			Bundle bundle = intent.getExtras();

			String pageFlag = bundle.getString("pageflag");
			if (pageFlag != null) {
				if (pageFlag.equals("ZQInfoActivity")) { //登录后返回之前选中的标签
					activity.tabHost.setCurrentTab(ZQInfoActivity.selectedTab);

				}
			}
		} else {
			activity.currentTab = 0;
			activity.previousTab = 0;
			ZQInfoActivity.selectedTab = 0;
			activity.tabHost.setCurrentTab(ZQInfoActivity.selectedTab);
			return;
		}
		
	}

}
