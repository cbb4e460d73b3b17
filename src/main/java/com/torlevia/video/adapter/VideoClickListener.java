/*
 * Opens VideoDetailsActivity for one tile. Only the category and item positions are stored; the
 * "id" is looked up in the adapter's classifyList when the tap happens, so it reflects the list as
 * it is then, and is sent as "VideoId" with origin "Classify".
 */
package com.torlevia.video.adapter;

import android.content.Intent;
import android.view.View;

import com.torlevia.video.ui.VideoDetailsActivity;

import java.util.HashMap;
import java.util.List;

final class VideoClickListener implements View.OnClickListener {

	final ClassifyAdapter adapter;
	
	private final int classIndex;
	
	private final int itemIndex;
	
	VideoClickListener(ClassifyAdapter adapter, int classIndex, int itemIndex) {
		this.adapter = adapter;
		this.classIndex = classIndex;
		this.itemIndex = itemIndex;
	}
	
	@Override
	public void onClick(View v) {
		String videoId = (String) ((HashMap) ((List) ((HashMap) adapter.classifyList.get(classIndex)).get("list")).get(itemIndex)).get("id");
		Intent intent = new Intent();
		intent.putExtra("typefrom", "Classify");
		intent.putExtra("VideoId", videoId);
		intent.setClass(adapter.context, VideoDetailsActivity.class);
		adapter.context.startActivity(intent);
	}
}
