/*
 * Holds the four views of one video row so VideoListAdapter can take them from the row's tag
 * instead of looking them up again.
 */
package com.torlevia.video.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class VideoViewHolder {

	final VideoListAdapter adapter;
	
	public ImageView cover;

	public TextView title;

	public TextView time;

	public TextView count;

	public VideoViewHolder(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
}
