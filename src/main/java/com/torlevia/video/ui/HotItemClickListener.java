/*
 * Opens VideoDetailsActivity for a tapped hot-video row. It looks up the row's id by position in
 * the "list" of hotList's first element, and records the source and the id on the activity before
 * passing both as extras.
 */
package com.torlevia.video.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class HotItemClickListener implements AdapterView.OnItemClickListener {
	
	HotItemClickListener(VideoMainActivity activity){
		this.activity = activity;
	}
	
	private final VideoMainActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.typeFrom = "hotvideolist";
		activity.videoId = (String)((HashMap)((List)((HashMap)activity.hotList.get(0)).get("list")).get(position)).get("id");
		
		Intent i = new Intent();
		i.putExtra("typefrom", activity.typeFrom);
		i.putExtra("VideoId", activity.videoId);
		i.setClass(activity, VideoDetailsActivity.class);
		activity.startActivity(i);
	}	
}
