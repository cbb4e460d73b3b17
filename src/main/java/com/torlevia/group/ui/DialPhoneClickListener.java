/*
 * Dialog button handler on the order details screen that opens the dialer with a fixed service
 * number and then dismisses the dialog.
 */
package com.torlevia.group.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DialPhoneClickListener implements DialogInterface.OnClickListener {

	final GroupOrdersDetails activity;

	DialPhoneClickListener(GroupOrdersDetails paramGroupOrdersDetails) {
		this.activity = paramGroupOrdersDetails;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		StringBuilder localStringBuilder = new StringBuilder().append("tel:");
		String str = "40000-12345";
		Uri localUri = Uri.parse(localStringBuilder.append(str).toString());
		// ACTION_DIAL only fills in the number in the dialer; the user still has to place the
		// call.
		Intent localIntent = new Intent("android.intent.action.DIAL", localUri);
		this.activity.startActivity(localIntent);
		paramDialogInterface.dismiss();
	}

}
