/*
 * Click listener that finishes the AppsListActivity passed to its constructor whenever the view it
 * is set on is clicked.
 */
package com.torlevia.account.ui;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {

	final AppsListActivity activity;

	FinishClickListener(AppsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
