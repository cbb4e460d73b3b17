/*
 * Opens VideoDetailsActivity for the tapped row, passing typeFrom and the row's "id".
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListActivity activity;
	
	VideoItemClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// position indexes the "list" of the first element, taken from favoriteVideos for the
		// favorites list and from pendingVideos otherwise.
		if ("MyfavoriteVideolist".equals(activity.typeFrom))
			activity.extraValue = (String)((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.favoriteVideos.get(0)).get("list")).get(position)).get("id");
		else
			activity.extraValue = (String) ((HashMap<String, Object>) ((List<Object>) ((HashMap<String, Object>) activity.pendingVideos
						.get(0)).get("list")).get(position)).get("id");
		Intent intent = new Intent();
		intent.putExtra("typefrom", activity.typeFrom);
		intent.putExtra("VideoId", activity.extraValue);
		intent.setClass(activity, VideoDetailsActivity.class);
		activity.startActivity(intent);
	}

}
