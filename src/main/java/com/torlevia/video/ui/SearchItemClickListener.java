/*
 * Opens VideoDetailsActivity for a tapped search result. It takes the id from the row at that
 * position in the "list" of results' first element, which SearchTask replaces with an empty list
 * when the response had none.
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class SearchItemClickListener implements
		AdapterView.OnItemClickListener {

	SearchItemClickListener(VideoSearchActivity activity) {
		this.activity = activity;
	}

	private final VideoSearchActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		
		activity.selectedVideoId = (String)((HashMap)((List)((HashMap)activity.results.get(0)).get("list")).get(position)).get("id");
		
		Intent i = new Intent();
		i.putExtra("typefrom", "VideoSearch");
		i.putExtra("VideoId", activity.selectedVideoId);
		i.setClass(activity, VideoDetailsActivity.class);
		activity.startActivity(i);
	}

}
