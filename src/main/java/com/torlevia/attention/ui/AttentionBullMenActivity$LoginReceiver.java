/*
 * Broadcast receiver that restarts the account fetch of its AttentionBullMenActivity when a login
 * broadcast arrives whose "login" extra differs from a fixed string.
 */
package com.torlevia.attention.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AttentionBullMenActivity$LoginReceiver extends BroadcastReceiver {
	final AttentionBullMenActivity activity;

	public AttentionBullMenActivity$LoginReceiver(
			AttentionBullMenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("示例公司".equals(intent.getExtras().getString("login"))!=true){
		
		activity.loadAccount();
	}
	}

}
