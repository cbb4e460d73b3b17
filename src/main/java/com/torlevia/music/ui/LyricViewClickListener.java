package com.torlevia.music.ui;

import android.view.View;

import com.torlevia.R;
import com.torlevia.music.service.PlaybackState;

/**
 * Switches between the lyric panel and the introduction text with a flip animation. Tapping the
 * lyrics shows the introduction, while tapping the introduction always brings the lyrics back.
 */
final class LyricViewClickListener implements View.OnClickListener {

	LyricViewClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}
	final MusicPlayerActivity activity;
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_music_lrcview:
			// Offline, a tap on the lyric view does nothing.
			if (PlaybackState.online) {
				MusicPlayerActivity.startFlipAnimation(activity);
				activity.introductionText.setVisibility(View.VISIBLE);
				activity.lrcViewLayout.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.music_introduction:
			MusicPlayerActivity.startFlipAnimation(activity);
			activity.introductionText.setVisibility(View.INVISIBLE);
			activity.lrcViewLayout.setVisibility(View.VISIBLE);
		default:
			break;
		}
	}
}
