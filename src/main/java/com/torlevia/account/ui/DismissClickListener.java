package com.torlevia.account.ui;

import android.content.DialogInterface;

/**
 * Cancel button that only closes the dialog. activity.channelUrl keeps its value.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	final DownloadDialogClickListener holder;

	DismissClickListener(DownloadDialogClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
