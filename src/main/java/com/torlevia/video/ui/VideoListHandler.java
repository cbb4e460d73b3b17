/*
 * Is the UI-thread side of video list paging, fed by VideoListLoadThread's messages.
 */
package com.torlevia.video.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torlevia.video.adapter.VideoListAdapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Message codes: 0 sets the first adapter, 1 shows the empty placeholder, 2 ends paging, 3
 * appends the page it carries and refreshes.
 */
final class VideoListHandler extends Handler {
	final VideoListActivity activity;
	
	VideoListHandler(VideoListActivity activity) { 
		this.activity = activity;
	}
	
	
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// The adapter is bound to pendingVideos, so pages appended in case 3 appear after
			// notifyDataSetChanged.
			activity.adapter = new VideoListAdapter(activity, activity.pendingVideos);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.noPictureView.setVisibility(View.VISIBLE);
			break;
		case 2:
			Toast.makeText(activity, "已经是最后一条信息了！", Toast.LENGTH_SHORT).show();
			// Disabling the footer while hasMore stays false stops further load-more requests.
			activity.moreFooter.setEnabled(false);
			activity.loadingView.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.GONE);
			activity.loadingBottomView.setVisibility(View.VISIBLE);
			break;
		case 3:
			((List<Object>) ((HashMap<String, Object>) activity.pendingVideos.get(0)).get("list")).addAll((Collection<Object>) message.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.postInvalidate();
			activity.loadingView.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			// Setting hasMore re-enables VideoListLoadMoreListener for the next page.
			activity.hasMore = true;
			break;
		default:
			// Any other message code is ignored.
			return;
		}
	}
}
