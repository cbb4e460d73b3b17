/*
 * On click, copies the row's channel_apk_url to the clipboard with its scheme made explicit and
 * confirms with a toast; an empty URL copies nothing and shows no toast.
 */
package com.torlevia.account.ui;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

final class CopyUrlClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	private final int position;

	CopyUrlClickListener(ChannelAdapter adapter, int position) {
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
			MypackageActivity.copyToClipboard((new StringBuilder(
					this.adapter.activity.channelUrl.startsWith("https://") ? "" : "http://")).append(this.adapter.activity.channelUrl)
					.toString(), this.adapter.context);

			Toast.makeText(this.adapter.context, "拷贝完成", 500).show();
		}
	}
}
