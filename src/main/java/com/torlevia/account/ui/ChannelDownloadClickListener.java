package com.torlevia.account.ui;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the row's download address in a message dialog where tapping copies it.
 */
final class ChannelDownloadClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	private final int position;

	ChannelDownloadClickListener(ChannelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.uid = ((String) ((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get(
				"channel_apk_url")).toString();
		if (!"".equals(this.adapter.activity.uid)) {
			if (this.adapter.activity.uid.startsWith("http://")) {
				this.adapter.activity.uid = this.adapter.activity.uid.substring(7, this.adapter.activity.uid.length());
			}
			String message = this.adapter.activity.uid.startsWith("https://") ? this.adapter.activity.uid : "http://" + this.adapter.activity.uid;
			this.adapter.showMessageDialog(message);
		}

	}
}
