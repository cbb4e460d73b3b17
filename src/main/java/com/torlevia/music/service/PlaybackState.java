package com.torlevia.music.service;

/**
 * 播放的状态
 */
public final class PlaybackState
{
	/**
	 * True while the track comes from the server (singer, search or purchased lists), false for a
	 * local song.
	 */
	public static boolean online = true;

	/**
	 * -1 means no track is chosen; for local play this indexes MusicMainActivity.localSongs.
	 */
	public static int currentIndex = -1;

	public static int previousIndex = -1;

	public static boolean autoResume = false;
	
	/**
	 * The list the track was chosen from: 1 local, 2 purchased, 3 a singer's songs, 4 search results.
	 */
	public static int playMode;

	/** Number of tracks in that list; previous and next wrap within it. */
	public static int totalCount;

	/** Random order for previous and next of local tracks. */
	public static boolean randomMode = false;
}
