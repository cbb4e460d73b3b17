/*
 * On the download dialog's confirm button, builds a full address from activity.channelUrl and
 * hands it to a VIEW intent.
 */
package com.torlevia.account.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens activity.channelUrl in a browser after closing the dialog.
 */
final class OpenBrowserClickListener implements DialogInterface.OnClickListener {
	final DownloadDialogClickListener holder;

	OpenBrowserClickListener(DownloadDialogClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.holder.adapter.activity.channelUrl.startsWith("http://")) {
			this.holder.adapter.activity.channelUrl = this.holder.adapter.activity.channelUrl.substring(7, this.holder.adapter.activity.channelUrl.length());
		}
		Uri u = Uri.parse(this.holder.adapter.activity.channelUrl.startsWith("https://") ? this.holder.adapter.activity.channelUrl : (new StringBuilder(
		"http://")).append(this.holder.adapter.activity.channelUrl)
		.toString());
		// ACTION_VIEW with an http or https Uri lets the system choose an app that can show the
		// address.
		Intent it = new Intent("android.intent.action.VIEW", u);
		this.holder.adapter.activity.startActivity(it);
	}
}
