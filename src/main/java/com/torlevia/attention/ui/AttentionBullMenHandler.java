/*
 * Takes the what 0 message and copies userToken into moneyView on this handler's thread. Other
 * codes are ignored.
 */
package com.torlevia.attention.ui;

import android.os.Handler;
import android.os.Message;

final class AttentionBullMenHandler extends Handler {
	final AttentionBullMenActivity activity;

	AttentionBullMenHandler(
			AttentionBullMenActivity attentionbullmenactivity) {
		super();
		activity = attentionbullmenactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			activity.moneyView.setText(activity.userToken);
			break;
		default:
			break;
		}
	}
}
