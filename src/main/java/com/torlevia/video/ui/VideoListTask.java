/*
 * Loads a video list for VideoListActivity off the main thread and then updates that activity's
 * views. doInBackground picks a loader on the activity by its typeFrom value. onPostExecute then
 * reads the videos, pageRows and views that the loader left on the activity, so the two steps
 * share the activity's fields rather than passing a result.
 */
package com.torlevia.video.ui;

import android.os.AsyncTask;
import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class VideoListTask extends AsyncTask<Object, Integer, Object> {

	final VideoListActivity activity;

	VideoListTask(VideoListActivity activity) {
		this.activity = activity;
	}

	// 后台运行的方法，可以运行非主线程，处理异步任务
	@Override
	protected final Object doInBackground(Object... params) {
		// Only "Classify" and "MyVideolist" start a load. equals is called on the literal, so a
		// null typeFrom or any other value loads nothing, and onPostExecute then sees whatever
		// videos already holds.
		if ("Classify".equals(activity.typeFrom)) {
			activity.loadClassifyVideos();
		} else if ("MyVideolist".equals(activity.typeFrom)) {
			activity.loadMyVideos();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPreExecute();
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.pendingVideos.addAll(activity.videos);
		// A footer is added only when the first entry's "list" holds at least pageRows items. With
		// pageRows 10, ten items add it and nine do not.
		if (activity.videos.size() > 0) {
			if (((HashMap) activity.videos.get(0)).get("list") != null) {
				if (((List) ((HashMap) activity.videos.get(0)).get("list")).size() >= activity.pageRows) {
					activity.listView.addFooterView(activity.moreFooter);
				}
				Message msg = activity.handler.obtainMessage(0);
				activity.handler.sendMessage(msg);
			} else {
				// 0 is View.VISIBLE: the empty view shows when the first entry has no "list", and
				// also when there are no entries at all.
				activity.noPictureView.setVisibility(0);
			}
		} else {
			activity.noPictureView.setVisibility(0);
		}
		// 8 is View.GONE; the loading layout is hidden on every path.
		activity.loadingLayout.setVisibility(8);
	}
}
