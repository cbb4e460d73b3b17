/*
 * Handler for the search screen that, on message 0, shows a toast with the activity's searchText;
 * any other message code does nothing beyond the base call.
 */
package com.torlevia.group.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevia.util.ToastUtil;

final class SearchHandler extends Handler {

	final GroupSearchActivity activity;

	SearchHandler(GroupSearchActivity paramGroupSearchActivity) {
		this.activity = paramGroupSearchActivity;
	}

	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 0:
			ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.searchText).show();
			break;
		}
	}

}
