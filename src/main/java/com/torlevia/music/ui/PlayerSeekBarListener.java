package com.torlevia.music.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.torlevia.R;
import com.torlevia.music.content.MusicUtils;
import com.torlevia.music.service.MediaPlayerService;
import com.torlevia.music.service.PlaybackState;

/**
 * Serves two seek bars. The volume bar writes each change straight to the music stream volume. The
 * progress bar acts only for offline tracks: a drag sets seeking, the time text follows the thumb
 * while seeking is true, and releasing clears seeking and seeks the player to the chosen position.
 */
final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	PlayerSeekBarListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}
	final MusicPlayerActivity activity;
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == R.id.sb_player_voice) {  // set volume
			// The bar's progress is passed directly as the stream volume index; flags 0 means no
			// system volume UI or sound.
			activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);	
		} else if (!PlaybackState.online && seekBar.getId() == R.id.sb_player_playprogress) { 
			// Without seeking, progress changes made by code do not rewrite the time text.
			if (activity.seeking) {
				activity.playingTimeText.setText(MusicUtils.formatDuration(progress) + " / " + 
						MusicUtils.formatDuration(seekBar.getMax()));
			}
		}
		
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		if (!PlaybackState.online && seekBar.getId() == R.id.sb_player_playprogress) {
			activity.seeking = true;
			activity.playingTimeText.setText(MusicUtils.formatDuration(seekBar.getProgress()) + " / " + 
					MusicUtils.formatDuration(seekBar.getMax()));
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (seekBar.getId() == R.id.sb_player_voice) {  // do nothing
			
		} else if (!PlaybackState.online && seekBar.getId() == R.id.sb_player_playprogress) {
			activity.seeking = false;
			// MediaPlayer.seekTo takes milliseconds, so the progress bar must hold positions in
			// milliseconds.
			MediaPlayerService.player.seekTo(seekBar.getProgress());
		}
	}
}
