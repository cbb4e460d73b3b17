/*
 * Caches one singer row's picture and name views so that rebinding a recycled row skips
 * findViewById.
 */
package com.torlevia.music.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MusicSingerViewHolder {

	ImageView singerImageView;
	TextView singerNameView;
	final MusicSingerAdapter adapter;

	MusicSingerViewHolder(MusicSingerAdapter musicsingeradapter) {
		adapter = musicsingeradapter;
	}
}
