/*
 * Holds a song row's number, title and menu icon views; they are reused through the row's tag so
 * recycled rows are refilled without new lookups.
 */
package com.torlevia.music.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MusicSongListViewHolder {

	public TextView numberView;
	public TextView topView;
	public ImageView menuButton;
	final MusicSongListAdapter adapter;

	public MusicSongListViewHolder(MusicSongListAdapter musicsonglistadapter) {
		adapter = musicsonglistadapter;
	}
}
