/*
 * At the end of a track, clears the shared playing flag so that the progress loop stops, and for
 * local playback sends message 7 to the player screen's handler.
 */
package com.torlevia.music.service;

import android.media.MediaPlayer;

import com.torlevia.music.ui.MusicPlayerActivity;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{

	final MediaPlayerService service;

	PlaybackCompletionListener(MediaPlayerService mediaPlayerService)
	{
		service = mediaPlayerService;
	}

	public final void onCompletion(MediaPlayer mp)
	{
		MediaPlayerService.playing = false;
		if(!PlaybackState.online)
		MusicPlayerActivity.messageHandler.sendEmptyMessage(7);
	}
}
