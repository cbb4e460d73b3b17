/*
 * Queues another delayed poll through its owner on every broadcast it receives; owner must be
 * assigned before registration, as getMessage does.
 */
package com.torlevia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MessagePollReceiver extends BroadcastReceiver {
	
	getMessage owner;
	
	MessagePollReceiver() {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.owner.scheduleRefresh();
	}

};
