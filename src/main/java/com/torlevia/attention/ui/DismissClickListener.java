/*
 * Closes ScoreDialog2 when clicked, with no other effect.
 */
package com.torlevia.attention.ui;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ScoreDialog2 dialog;

	DismissClickListener(ScoreDialog2 scoreDialog2) {
		dialog = scoreDialog2;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
