/*
 * Click handler for the search screen that closes it by finishing its GroupSearchActivity.
 */
package com.torlevia.group.ui;

import android.view.View;

final class SearchCloseClickListener implements View.OnClickListener {

	final GroupSearchActivity activity;

	SearchCloseClickListener(GroupSearchActivity paramGroupSearchActivity) {
		this.activity = paramGroupSearchActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}

}
