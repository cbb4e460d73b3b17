/*
 * Opens VideoListActivity for one category row, passing that row's position as a decimal string
 * under "Classifyid" (row 3 becomes "3") together with the origin marker "Classify".
 */
package com.torlevia.video.adapter;

import android.content.Intent;
import android.view.View;

import com.torlevia.video.ui.VideoListActivity;

final class ClassifyClickListener implements View.OnClickListener {

	final ClassifyAdapter adapter;
	
	private final int classIndex;


	ClassifyClickListener(ClassifyAdapter adapter, int index) {
		this.adapter = adapter;
		classIndex = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("typefrom", "Classify");
		intent.putExtra("Classifyid", classIndex + "");
		intent.setClass(adapter.context, VideoListActivity.class);
		adapter.context.startActivity(intent);
	}
}
