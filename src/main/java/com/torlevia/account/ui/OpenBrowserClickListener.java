package com.torlevia.account.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens activity.uid in a browser after closing the dialog.
 */
final class OpenBrowserClickListener implements DialogInterface.OnClickListener {
	final DownloadDialogClickListener holder;

	OpenBrowserClickListener(DownloadDialogClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.holder.adapter.activity.uid.startsWith("http://")) {
			this.holder.adapter.activity.uid = this.holder.adapter.activity.uid.substring(7, this.holder.adapter.activity.uid.length());
		}
		Uri u = Uri.parse(this.holder.adapter.activity.uid.startsWith("https://") ? this.holder.adapter.activity.uid : (new StringBuilder(
		"http://")).append(this.holder.adapter.activity.uid)
		.toString());
		Intent it = new Intent("android.intent.action.VIEW", u);
		this.holder.adapter.activity.startActivity(it);
	}
}
