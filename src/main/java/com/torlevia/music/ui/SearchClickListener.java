/*
 * Runs a song search on the text in searchEdit. An empty field posts code 5 for a toast, and a
 * logged-out user is sent to the login screen. Otherwise the keyboard is hidden, the spinner
 * shown, the empty view hidden and searchMusic started.
 */
package com.torlevia.music.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;

final class SearchClickListener implements View.OnClickListener {
    final MusicMainActivity activity;

    SearchClickListener(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
		String keyword = activity.searchEdit.getText().toString();
		// Only the exact empty string is rejected, so a field of spaces passes and is searched;
		// the empty check also runs before the login check.
		if (!"".equals(keyword)) {
            if (!ZQKJActivity.loggedIn) {
				Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
			} else {
				InputMethodManager inputManager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(
                        activity.searchEdit.getWindowToken(), 0);
                activity.searchLoading.setVisibility(View.VISIBLE);
                activity.searchEmpty.setVisibility(View.GONE);
				activity.searchMusic(keyword);
			}
		} else {
			Message msg = MusicMainActivity.mainHandler.obtainMessage(5);
			MusicMainActivity.mainHandler.sendMessage(msg);
		}
	}
}
