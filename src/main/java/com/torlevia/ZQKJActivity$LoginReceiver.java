/*
 * Listens for login broadcasts, puts the "login" extra into the owning activity's user name label,
 * and either resets the static session fields or builds a new message helper.
 */
package com.torlevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlevia.util.getMessage;

public class ZQKJActivity$LoginReceiver extends BroadcastReceiver
  {
final ZQKJActivity activity;
public ZQKJActivity$LoginReceiver(ZQKJActivity activity)
{
	this.activity = activity;
}     
      @Override
      public void onReceive(Context context, Intent intent)
      {
    	  String login=intent.getExtras().getString("login");  
          // String.valueOf turns a missing extra into the text "null" instead of failing.
          activity.userNameText.setText(String.valueOf(login)); 
    	  // onCreate puts this same default name in the label before any login, so receiving it
    	  // means logged out.
    	  if("示例公司".equals(login))
    	  {
    		ZQKJActivity.loggedIn = false; 
    		ZQKJActivity.serverAllowed = false;
    		ZQKJActivity.userId = "";
    		ZQKJActivity.userSession = "";
    		ZQKJActivity.userInfo = "";
    	  }
    	  else
    	  {
    		activity.messageHelper = new getMessage(activity.getApplicationContext());
    	  }
      }
 }
