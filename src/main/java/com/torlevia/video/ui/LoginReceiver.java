/*
 * Reacts to the login broadcast that VideoMainActivity registers. After a login it moves the
 * highlight and the gallery to tab 2, but only when tabStatus is 2. After a logout it always
 * returns to tab 0.
 */
package com.torlevia.video.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;

final class LoginReceiver extends BroadcastReceiver {
	
	LoginReceiver(VideoMainActivity activity){
		this.activity = activity;
	}
	
	private final VideoMainActivity activity;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (ZQKJActivity.loggedIn) {
			if (activity.tabStatus == 2) {
				// Clears the old tab's pressed background before selectedTab changes, so the
				// previous tab loses its highlight.
				activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_normal);
				activity.selectedTab = 2;
				activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_press);
				activity.gallery.snapToScreen(activity.selectedTab);
			}
		} else {
			activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_normal);
			activity.selectedTab = 0;
			activity.tabViews[activity.selectedTab].setBackgroundResource(R.drawable.repeat_viewitem_press);
			activity.gallery.snapToScreen(activity.selectedTab);
		}
	}

}
