/*
 * Handles a tap on a row's first icon by offering that row's install package for download. It
 * normalises channel_apk_url into activity.channelUrl and shows a dialog with a tappable copy of
 * the address. The download is left to OpenBrowserClickListener, which reads channelUrl when the
 * user confirms. A missing or empty URL only shows a toast.
 */
package com.torlevia.account.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class DownloadDialogClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	private final int position;

	DownloadDialogClickListener(ChannelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A null URL and an empty URL end in the same toast; only a present, non-empty URL builds
		// the dialog.
		if (((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get("channel_apk_url") != null) {
			// Normalised as in CopyUrlClickListener. OpenBrowserClickListener later reads this
			// channelUrl.
			this.adapter.activity.channelUrl = ((String) ((HashMap) ((List) ((HashMap) this.adapter.activity.packages.get(0)).get("list")).get(this.position)).get(
					"channel_apk_url")).toString();
			if (!"".equals(this.adapter.activity.channelUrl)) {
				if (this.adapter.activity.channelUrl.startsWith("http://")) {
					this.adapter.activity.channelUrl = this.adapter.activity.channelUrl.substring(7, this.adapter.activity.channelUrl.length());
				}
				String message = this.adapter.activity.channelUrl.startsWith("https://") ? this.adapter.activity.channelUrl : "http://" + this.adapter.activity.channelUrl;

				// 创建dialog
				LinearLayout line_layout = new LinearLayout(this.adapter.activity);
				line_layout.setOrientation(LinearLayout.VERTICAL);
				
				final TextView cueView = new TextView(this.adapter.activity);
				cueView.setTextColor(Color.WHITE);
				cueView.setTextSize(18);
				cueView.setPadding(25, 0, 0, 5);
				cueView.setText("点击拷贝安装包下载地址");

				final TextView addTextView2 = new TextView(this.adapter.activity);
				addTextView2.setTextColor(Color.BLUE);
				addTextView2.setTextSize(18);
				addTextView2.setPadding(25, 0, 0, 10);
				addTextView2.setText(message);
				// The address view copies message, the form with a scheme, not the stripped
				// channelUrl.
				addTextView2.setOnClickListener(new CopyAddressClickListener(this, message));

				line_layout.addView(cueView);
				line_layout.addView(addTextView2);

				AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
				builder.setView(line_layout);
				// The builder gets both a custom view and a message, so the prompt text and the
				// two address lines appear together.
				builder.setMessage("确定是否立即下载安装包");
				builder.setTitle("温馨提示");
				builder.setIcon(R.drawable.apk);
				// Confirming opens activity.channelUrl as it is at click time, so anything that
				// reassigns channelUrl meanwhile changes the target.
				builder.setPositiveButton("确定", new OpenBrowserClickListener(this));

				builder.setNegativeButton("取消", new DismissClickListener(this));

				builder.create().show();

			} else {
				ToastUtil.showToast(this.adapter.context, "无安装包").show();
			}

		} else {
			ToastUtil.showToast(this.adapter.context, "无安装包").show();
		}
	}
}
