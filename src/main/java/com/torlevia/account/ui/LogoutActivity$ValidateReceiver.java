/*
 * Updates LogoutActivity's verify button and phone line from a phone-validation broadcast by
 * writing to the package-private widgets of the activity it holds.
 */
package com.torlevia.account.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.torlevia.ZQKJActivity;

/**
 * 手机号验证结果监听器
 *
 */
public class LogoutActivity$ValidateReceiver extends BroadcastReceiver
{
	final LogoutActivity activity;
	
	public LogoutActivity$ValidateReceiver(LogoutActivity activity) 
	{
        super();
        this.activity = activity;
    }
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String validateStatus = intent.getExtras().getString("validatestatus");
		// Only "1" counts as verified; any other string shows the unverified state and blanks the
		// number.
		if(validateStatus.equals("1"))
		{
			this.activity.validateButton.setText("已验证");
			this.activity.validateButton.setBackgroundColor(Color.parseColor("#0000FF"));
        	// Shows ZQKJActivity.userEmail, the same value that refreshUserInfo displays as the
        	// phone number.
        	this.activity.phoneText.setText("手机：" + ZQKJActivity.userEmail);
		}
		else 
		{
			this.activity.validateButton.setText("未验证");
			this.activity.validateButton.setBackgroundColor(Color.parseColor("#FF0000"));
        	this.activity.phoneText.setText("手机：");
		}
	}
}
