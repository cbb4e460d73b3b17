/*
 * Handles the start button: it reads the typed stake, defaults to 50 when the field is empty, and
 * accepts only 50 to 150 inclusive, showing a toast otherwise.
 */
package com.torlevia.attention.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

final class BullMenStartClick implements View.OnClickListener {
	final AttentionBullMenActivity activity;

	BullMenStartClick(
			AttentionBullMenActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View view) {

		activity.userId = activity.inputField.getText().toString();
		if (activity.userId.equals(""))
			activity.userId = "50";

		int no = Integer.parseInt(activity.userId.toString());
		if (no >= 50 && no <= 150) {
			Intent intent = new Intent();
			// A user who is not logged in goes to the login screen and this activity stays open.
			// Otherwise the answer screen starts with type 1 and the stake in SMoney, and this
			// activity finishes.
			if (!ZQKJActivity.loggedIn) {
				intent.setClass(activity, LoginActivity.class);
			} else {
				intent.putExtra("type", "1");
				intent.putExtra("SMoney", activity.userId);
				intent.setClass(activity, AttentionAnswerActivity.class);
				activity.finish();
			}
			activity.startActivity(intent);
		} else {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					"请按规则输入的银票数量！", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
