/*
 * Finishes SearchActivity when the bound view is tapped; it holds no state beyond the activity
 * reference.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final SearchActivity activity;

	FinishClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
