/*
 * A click listener that finishes the AttentionBullMenActivity it was given.
 */
package com.torlevia.attention.ui;

import android.view.View;

final class BullMenCloseClick implements View.OnClickListener {

	final AttentionBullMenActivity activity;

	BullMenCloseClick(
			AttentionBullMenActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
