/*
 * Runs getMessage.fetchMessages on a background thread through AsyncTask and then, on the UI
 * thread, posts a notification if the parsed reply reports a new message.
 */
package com.torlevia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.torlevia.R;
import com.torlevia.zqinfo.ui.InfoTabActivity3;

import java.util.HashMap;
import java.util.List;

final class MessageFetchTask extends AsyncTask {

	final getMessage owner;
	
	MessageFetchTask(getMessage owner) {
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		owner.fetchMessages();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Posts only when messages is non-empty and the first "status" entry of its first map
		// equals "1". It removes the queued poll and uses notification id 0, matching
		// cancelNotification. The notification shows latestText as ticker, plays the default
		// sound, cancels itself when tapped and opens InfoTabActivity3.
		if((this.owner.messages.size() > 0) && ("1".equals(((HashMap)((List)((HashMap) owner.messages.get(0)).get("status")).get(0)).get("status")))){
			if(owner.pollRunnable != null){
				this.owner.handler.removeCallbacks(owner.pollRunnable);
			}
			this.owner.notificationManager = (NotificationManager)owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
			this.owner.notification = new Notification();
			this.owner.notification.icon = R.drawable.mark;
			this.owner.notification.tickerText = owner.latestText;
			this.owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
			this.owner.notification.defaults |= Notification.DEFAULT_SOUND;
			Intent intent = new Intent();
			intent.setClass(owner.context, InfoTabActivity3.class);
			this.owner.notification.setLatestEventInfo(owner.context, "收到G媒新的商机", "点击查看商机！", PendingIntent.getActivity(owner.context, 0, intent, 0));
			this.owner.notificationManager.notify(0, this.owner.notification);
		}
	}
	
}
