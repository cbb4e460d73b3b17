/*
 * On click, reads the row's channel_apk_url into activity.channelUrl, normalises it and shows it
 * through the adapter's showMessageDialog; an empty URL shows nothing.
 */
package com.torlevia.account.ui;

import android.view.View;

import java.util.HashMap;
import java.util.List;

final class ChannelDownloadClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	private final int position;

	ChannelDownloadClickListener(ChannelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.channelUrl = ((String) ((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get(
				"channel_apk_url")).toString();
		if (!"".equals(this.adapter.activity.channelUrl)) {
			if (this.adapter.activity.channelUrl.startsWith("http://")) {
				this.adapter.activity.channelUrl = this.adapter.activity.channelUrl.substring(7, this.adapter.activity.channelUrl.length());
			}
			String message = this.adapter.activity.channelUrl.startsWith("https://") ? this.adapter.activity.channelUrl : "http://" + this.adapter.activity.channelUrl;
			this.adapter.showMessageDialog(message);
		}

	}
}
