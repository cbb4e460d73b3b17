/*
 * Copies the download address shown in DownloadDialogClickListener's dialog, already given its
 * scheme, to the clipboard and confirms with a toast, using the adapter's context for both.
 */
package com.torlevia.account.ui;

import android.view.View;
import android.widget.Toast;

final class CopyAddressClickListener implements View.OnClickListener {

	private final String url;
	final DownloadDialogClickListener holder;

	CopyAddressClickListener(DownloadDialogClickListener holder, String url) {
		this.holder = holder;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		MypackageActivity.copyToClipboard(this.url, this.holder.adapter.context);
		Toast.makeText(this.holder.adapter.context, "地址拷贝完成", 500).show();
	}
}
