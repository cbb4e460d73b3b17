/*
 * Logs the user out by clearing the static user id and logged-in flag and broadcasting the change.
 * It then shows a toast and closes LogoutActivity.
 */
package com.torlevia.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;

final class LogoutClickListener implements View.OnClickListener{
	private final LogoutActivity activity;
	LogoutClickListener(LogoutActivity activity){
		this.activity=activity;
	}

@Override
public final void onClick(View v) {
	ZQKJActivity.userId = "";
	ZQKJActivity.loggedIn = false;
	// Receivers registered for the action android.intent.action.login get this broadcast with a
	// "login" extra. Delivery is asynchronous.
	Intent intent = new Intent();
	intent.putExtra("login", "示例公司");
	intent.setAction("android.intent.action.login");
	//发送Broadcast
	activity.sendBroadcast(intent);
	if(!ZQKJActivity.loggedIn)
	{
		Toast.makeText(activity, "您已经退出了账户!",
				Toast.LENGTH_SHORT).show();
		// Clearing logoutFlag and then finishing closes the account screen once the logout is
		// done.
		LogoutActivity.logoutFlag = false;
		activity.finish();
	}
}

}
