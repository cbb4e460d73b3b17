/*
 * Feeds the category grid one image tile for each entry in the activity's classifyIcons, so eight
 * icons give eight cells.
 */
package com.torlevia.video.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class ImageAdapter extends BaseAdapter {

	public ImageAdapter(VideoMainActivity activity) {
		this.activity = activity;       
	}

	private final VideoMainActivity activity;
	
	@Override
	public final int getCount() {
		return activity.classifyIcons.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Builds a new 220x140-pixel view on every call and ignores convertView, so each cell
		// shows the drawable at index position.
		ImageView i = new ImageView(activity.getApplicationContext());
		i.setLayoutParams(new AbsListView.LayoutParams(220, 140));//设定图片显示时的大小  
		i.setBackgroundResource(activity.classifyIcons[position]);
		return i;
	}
}
