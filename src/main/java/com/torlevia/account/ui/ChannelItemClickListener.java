/*
 * On click, loads the row's channel_apk_url and channel_sn into activity.channelUrl and
 * activity.lastText, then opens the adapter's channel dialog for that row.
 */
package com.torlevia.account.ui;

import android.view.View;

import java.util.HashMap;
import java.util.List;

final class ChannelItemClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	private final int position;

	ChannelItemClickListener(ChannelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// When the row has no channel_apk_url, channelUrl keeps whatever value it last held.
		if (((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get("channel_apk_url") != null) {
			this.adapter.activity.channelUrl = ((String) ((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get(
					"channel_apk_url")).toString();
		}
		// Set here because getView leaves lastText at the last bound row, not necessarily this
		// one.
		this.adapter.activity.lastText = (String) ((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get(
				"channel_sn");
		this.adapter.showChannelDialog();
	}
}
