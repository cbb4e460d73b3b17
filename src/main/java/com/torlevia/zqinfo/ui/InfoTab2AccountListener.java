/*
 * Opens LogoutActivity from the favorites tab when ZQKJActivity.loggedIn is set. When logged out
 * the click does nothing, while InfoTabAccountListener opens LoginActivity in that case.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LogoutActivity;

/**
 * TAB2"账户管理"点击监听器
 * 
 */
final class InfoTab2AccountListener implements View.OnClickListener {
	final InfoTabActivity2 activity;

	InfoTab2AccountListener(InfoTabActivity2 infotabactivity2) {
		activity = infotabactivity2;
	}

	@Override
	public final void onClick(View v) {
		if(ZQKJActivity.loggedIn){
			Intent intent=new Intent();
			intent.setClass(activity, LogoutActivity.class);
			activity.startActivity(intent);
		}	
	}

}
