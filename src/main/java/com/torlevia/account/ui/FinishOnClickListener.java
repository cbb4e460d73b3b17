/*
 * Finishes MypackageActivity when its view is clicked; the listener keeps no other state.
 */
package com.torlevia.account.ui;

import android.view.View;

/**
 * 返回
 *
 */
final class FinishOnClickListener implements View.OnClickListener {
	final MypackageActivity activity;

	FinishOnClickListener(MypackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
