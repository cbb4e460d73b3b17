/*
 * Copies the fixed text given at construction, the whole message of showMessageDialog, through
 * MypackageActivity.copyToClipboard and confirms with a toast.
 */
package com.torlevia.account.ui;

import android.view.View;
import android.widget.Toast;

final class CopyTextClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	private final String text;

	CopyTextClickListener(ChannelAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		MypackageActivity.copyToClipboard(text,adapter.context);
		Toast.makeText(adapter.context, "拷贝完成", 500).show();
	}
}
