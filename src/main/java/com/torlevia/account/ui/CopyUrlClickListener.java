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
		this.adapter.activity.uid = ((String) ((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get(
				"channel_apk_url")).toString();
		if (!"".equals(this.adapter.activity.uid)) {
			if (this.adapter.activity.uid.startsWith("http://")) {
				this.adapter.activity.uid = this.adapter.activity.uid.substring(7, this.adapter.activity.uid.length());
			}
			MypackageActivity.copyToClipboard((new StringBuilder(
					this.adapter.activity.uid.startsWith("https://") ? "" : "http://")).append(this.adapter.activity.uid)
					.toString(), this.adapter.context);

			Toast.makeText(this.adapter.context, "拷贝完成", 500).show();
		}
	}
}
