/*
 * Listener for the back button of showMessageDialog; it does nothing, and the dialog's default
 * dismissal on a button press closes it.
 */
package com.torlevia.account.ui;

import android.content.DialogInterface;

//对话框上的返回按钮
final class NoOpClickListener implements DialogInterface.OnClickListener {
	final ChannelAdapter adapter;

	NoOpClickListener(ChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
