/*
 * Opens VideoListActivity for a tapped category cell and passes the grid position as a string, so
 * cell 3 sends Classifyid "3"; the typefrom extra marks the launch as coming from the category
 * grid.
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

	ClassifyItemClickListener(VideoMainActivity activity) {
		this.activity = activity;
	}

	private final VideoMainActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent i = new Intent();
		i.putExtra("typefrom", "Classify");
		i.putExtra("Classifyid", String.valueOf(position));
		i.setClass(activity, VideoListActivity.class);
		activity.startActivity(i);
	}

}
