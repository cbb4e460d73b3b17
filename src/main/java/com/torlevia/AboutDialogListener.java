/*
 * Back-button listener for the about dialog; its click body is empty, so a press only closes the
 * dialog, as AlertDialog buttons do.
 */
package com.torlevia;

import android.content.DialogInterface;

final class AboutDialogListener implements android.content.DialogInterface.OnClickListener {
	final AboutClickListener parent;

	AboutDialogListener(AboutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) { }
}
