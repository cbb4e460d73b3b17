/*
 * Dialog button handler for the order details screen that closes the dialog it is attached to and
 * does nothing else.
 */
package com.torlevia.group.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final GroupOrdersDetails activity;

	DismissDialogListener(GroupOrdersDetails paramGroupOrdersDetails) {
		this.activity = paramGroupOrdersDetails;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}

}
