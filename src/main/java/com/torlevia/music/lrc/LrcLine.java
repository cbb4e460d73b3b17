/*
 * Holds one timed lyric entry: the time in milliseconds from the start of the song and the text
 * shown then, plus title, artist and album values that the parser may fill in.
 */
package com.torlevia.music.lrc;

/**
 * 歌词实体类
 */
public final class LrcLine
{
	private long time;// 时间
	private String text;// 歌词

	private String title;// 标题
	private String artist;// 演唱
	private String album;// 所属的专辑

	public final long getTime()
	{
		return time;
	}

	public final void setTime(long time)
	{
		this.time = time;
	}

	public final void setText(String text)
	{
		this.text = text;
	}

	public final String getText()
	{
		return text;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final void setArtist(String artist)
	{
		this.artist = artist;
	}

	public final void setAlbum(String album)
	{
		this.album = album;
	}
}
