/*
 * Closes its AttentionDetailImagew when the timeout broadcast arrives, and sets the static flag
 * AttentionAnswerActivity.timeoutBroadcastEnabled to false.
 */
package com.torlevia.attention.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AttentionDetailImagew$OutTimeReceiver extends BroadcastReceiver {
	final AttentionDetailImagew activity;

	public AttentionDetailImagew$OutTimeReceiver(
			AttentionDetailImagew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		activity.finish();
		AttentionAnswerActivity.timeoutBroadcastEnabled = false;
	}

}
