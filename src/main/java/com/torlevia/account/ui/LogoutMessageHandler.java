/*
 * Handles messages for LogoutActivity on the looper of the thread that created the handler. A what
 * of 0 toasts the activity's extraText, and a what of 1 starts a new UserInfoLoadTask to reload
 * and redisplay the account.
 */
package com.torlevia.account.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class LogoutMessageHandler extends Handler{
	
	private final LogoutActivity activity;

	LogoutMessageHandler(LogoutActivity activity){
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what)
		{
		case 0:
			Toast.makeText(activity.getApplicationContext(), activity.extraText, Toast.LENGTH_SHORT).show();
			break;
		// A new task is built each time because an AsyncTask instance can run only once. Other
		// what values are ignored.
		case 1:
			(new UserInfoLoadTask(activity)).execute(new Void[0]);
		}
	}

}
