/*
 * Broadcast receiver that marks the main group activity for refresh by setting flagQ, then posts
 * message 2 to its resultHandler.
 */
package com.torlevia.group.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

	final GroupMainActivity activity;

	RefreshReceiver(GroupMainActivity paramGroupMainActivity) {
		this.activity = paramGroupMainActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		this.activity.flagQ = true;
		this.activity.resultHandler.sendEmptyMessage(2);
	}

}
