package com.torlevia.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播时暂停播放
 */
public class MediaPlayerService$MusicReceiver extends BroadcastReceiver
{
	public void onReceive(Context context, Intent intent)
	{
		if (MediaPlayerService.player != null && MediaPlayerService.player.isPlaying())
		{
			MediaPlayerService.playing = false;
			MediaPlayerService.player.pause();
		}
	}
}
