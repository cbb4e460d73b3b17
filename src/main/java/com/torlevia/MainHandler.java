/*
 * Handler for the main activity that toggles its slider on message 0, flipping sliderOpened before
 * opening or closing sliderLayout to match; other codes are ignored.
 */
package com.torlevia;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	final ZQKJActivity activity;

	MainHandler(ZQKJActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (activity.sliderOpened) {
				activity.sliderOpened = false;
				activity.sliderLayout.close();
			} else {
				activity.sliderOpened = true;
				activity.sliderLayout.open();
			}
			break;
		}
	}
}
