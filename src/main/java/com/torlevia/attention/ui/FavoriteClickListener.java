/*
 * Shows a toast, starts AttentionFavTask for the dialog's activity with no arguments, and
 * dismisses the dialog without waiting for the task.
 */
package com.torlevia.attention.ui;

import android.view.View;
import android.widget.Toast;

final class FavoriteClickListener implements View.OnClickListener {
	final ScoreDialog2 dialog;

	FavoriteClickListener(ScoreDialog2 scoreDialog2) {
		dialog = scoreDialog2;
	}

	public final void onClick(View view) {
		Toast.makeText(dialog.activity, "正在提交收藏 ...", Toast.LENGTH_SHORT).show();
		AttentionFavTask task = new AttentionFavTask(dialog.activity, (byte) 0);
		task.execute(new String[0]);
		dialog.dismiss();
	}
}
