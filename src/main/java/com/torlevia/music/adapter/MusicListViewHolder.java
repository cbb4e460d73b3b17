/*
 * Caches the number, name, price and play-state views of one priced-song row; it is kept as the
 * row view's tag and tied to the adapter that created it.
 */
package com.torlevia.music.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MusicListViewHolder {

	TextView nameView;
	TextView numberView;
	public ImageView pauseButton;
	TextView priceView;
	final MusicListAdapter adapter;

	public MusicListViewHolder(MusicListAdapter musiclistadapter) {
		adapter = musiclistadapter;
	}
}
