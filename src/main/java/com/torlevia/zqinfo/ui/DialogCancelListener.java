/*
 * Dialog button listener with an empty handler, so the click adds no action of its own.
 */
package com.torlevia.zqinfo.ui;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {


	final ThrirdLayerActivity activity;

	DialogCancelListener(ThrirdLayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
