/*
 * Receives broadcasts for LogoutActivity; when the logout extra is "0" it clears the global
 * logged-in flag and finishes the activity it holds.
 */
package com.torlevia.account.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torlevia.ZQKJActivity;

//注销监听器
public class LogoutActivity$LogoutReceiver extends BroadcastReceiver
{
	final LogoutActivity activity;
	
	public LogoutActivity$LogoutReceiver(LogoutActivity activity) 
	{
        super();
        this.activity = activity;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
        Bundle bundle = intent.getExtras();
        String logoutStatus = bundle.getString("logout");
        System.out.println("logout="+logoutStatus);
        // Any other value, or a missing logout extra, leaves the login state and the activity
        // unchanged.
        if ("0".equals(logoutStatus)) 
        {
        	ZQKJActivity.loggedIn = false;
        	activity.finish();
		}
       
	}
	
}
