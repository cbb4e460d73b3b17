/*
 * Finishes the PersonaldataActivity screen when its view is clicked.
 */
package com.torlevia.account.ui;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final PersonaldataActivity activity;

	FinishClickListener2(PersonaldataActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
