/*
 * Closes the given channel dialog when its button is tapped; the adapter reference is stored but
 * not read on click.
 */
package com.torlevia.account.ui;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final ChannelAdapter adapter;


	DismissDialogClickListener(ChannelAdapter adapter,AlertDialog dlg) {
		this.adapter = adapter;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
