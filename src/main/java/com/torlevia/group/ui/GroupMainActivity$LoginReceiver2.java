/*
 * Handles a login broadcast for the group screen: when the app-wide login flag is set it loads
 * that user's saved favorites and starts listening for "grouporder" broadcasts; otherwise it
 * highlights the first tab icon and flips back to page 0.
 */
package com.torlevia.group.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torlevia.ZQKJActivity;

public class GroupMainActivity$LoginReceiver2 extends BroadcastReceiver {
	final GroupMainActivity activity;
	
	public GroupMainActivity$LoginReceiver2(GroupMainActivity activity) {
		this.activity=activity;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (ZQKJActivity.loggedIn){
			activity.userId=ZQKJActivity.userSession;
			activity.loadFavorites();
			activity.orderReceiver = new RefreshReceiver(activity);
			activity.registerReceiver(activity.orderReceiver,
                    new IntentFilter("grouporder"));
		}else{
			activity.selectTab(1);
			activity.showPage(0);
		}
	}

}
