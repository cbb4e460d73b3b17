package com.torlevia.music.ui;

import android.view.View;

import com.torlevia.R;

/**
 * Closes the player screen when the return button is tapped; clicks from any other view do
 * nothing.
 */
final class PlayerReturnClickListener implements View.OnClickListener {

	PlayerReturnClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}
	final MusicPlayerActivity activity;
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_player_return:
			activity.finish();
			break;
		}
	}
}
