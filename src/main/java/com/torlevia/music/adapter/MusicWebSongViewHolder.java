/*
 * Keeps a song row's number, name and icon views together, stored as the row's tag so recycled
 * rows skip the layout lookup.
 */
package com.torlevia.music.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MusicWebSongViewHolder {

	public ImageView downloadButton;
	public TextView nameView;
	public TextView numberView;
	final MusicWebSongAdapter adapter;

	public MusicWebSongViewHolder(MusicWebSongAdapter musicwebsongadapter) {
		adapter = musicwebsongadapter;
	}
}
