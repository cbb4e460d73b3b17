/*
 * Click handler for the image-text screen that closes it by finishing its GroupTmageTextActivity.
 */
package com.torlevia.group.ui;

import android.view.View;

final class ImageTextCloseClickListener implements View.OnClickListener {

	final GroupTmageTextActivity activity;

	ImageTextCloseClickListener(GroupTmageTextActivity paramGroupTmageTextActivity) {
		this.activity = paramGroupTmageTextActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}

}
