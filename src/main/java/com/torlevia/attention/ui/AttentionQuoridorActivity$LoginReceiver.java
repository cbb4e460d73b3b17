/*
 * Receiver for the login broadcast that AttentionQuoridorActivity registers while no user is
 * logged in; it starts that activity's user-info fetch unless the login extra equals one fixed
 * string.
 */
package com.torlevia.attention.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
* 继续登陆广播
* 
* */
public class AttentionQuoridorActivity$LoginReceiver extends
		BroadcastReceiver {
	final AttentionQuoridorActivity activity;

	public AttentionQuoridorActivity$LoginReceiver(
			AttentionQuoridorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context rcontext, Intent intent) {
		String loginTrue = intent.getExtras().getString("login");
		if (!"示例企业".equals(loginTrue)) {
			activity.startLoginWait();
		}
	}
}
