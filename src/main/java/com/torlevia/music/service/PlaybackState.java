package com.torlevia.music.service;

/**
 * 播放的状态
 */
public final class PlaybackState
{
	public static boolean online = true;

	/**
	 * -1 means no track is chosen; for local play this indexes MusicMainActivity.localSongs.
	 */
	public static int currentIndex = -1;

	public static int previousIndex = -1;

	public static boolean autoResume = false;
	
	public static int state;
}
