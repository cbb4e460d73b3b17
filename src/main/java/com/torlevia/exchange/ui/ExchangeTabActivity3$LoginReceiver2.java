/*
 * Switches the account tab from the login form to the account view when a login broadcast arrives,
 * unless the "login" extra ends with a fixed suffix, in which case nothing changes. It writes
 * directly into the activity's package fields and then starts UserInfoLoadTask to refresh the
 * account figures.
 */
package com.torlevia.exchange.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevia.ZQKJActivity;

/**
 * 
 * 功能描述:消息接受者，你可以接收到给他发过来的消息
 * 
 */
public class ExchangeTabActivity3$LoginReceiver2 extends BroadcastReceiver {

	final ExchangeTabActivity3 activity;
	
	@Override
	public void onReceive(Context context, Intent intent) {
    	Bundle bundle = intent.getExtras();
    	String loginFlag = bundle.getString("login");
    	if(!loginFlag.endsWith("示例公司")) {
    		activity.isVisibleLogin = true;
    		activity.scrollView.scrollTo(0, 0);
			// With an exit pending, the form slides out through leftExit and the flag is cleared
			// so the animation plays once; otherwise the views are swapped at once.
			if (activity.pendingAnimation) {
				activity.loginLayout.startAnimation(activity.leftExit);
				activity.pendingAnimation = false;
			} else {
				activity.loginLayout.setVisibility(View.GONE);
				activity.scrollView.setVisibility(View.VISIBLE);
			}
			activity.accountNameText.setText(ZQKJActivity.userId);
			activity.verifyStatus = ZQKJActivity.userPhone;
			// "0" shows contentLayout and anything else hides it; this is the same test
			// openScoreToCoin uses to send the user to phone validation.
			if(activity.verifyStatus.equals("0")){
				activity.contentLayout.setVisibility(View.VISIBLE);
			}else{
				activity.contentLayout.setVisibility(View.GONE);
			}
			new UserInfoLoadTask(activity).execute();
    	}
    }

	public ExchangeTabActivity3$LoginReceiver2(ExchangeTabActivity3 activity) {
		super();
		this.activity = activity;
	}

}
