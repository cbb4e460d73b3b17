package com.torlevia.video.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class VideoListLoadThread extends Thread {
	final VideoListActivity activity;
	
	VideoListLoadThread(VideoListActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only "Classify" and "MyVideolist" load a page here. For any other typeFrom, videos keeps
		// what it held before.
		if ("Classify".equals(activity.typeFrom)) {
			activity.loadClassifyVideos();
		} else if ("MyVideolist".equals(activity.typeFrom)) {
			activity.loadMyVideos();
		}
		
		// A non-empty page goes to the handler, which appends it to pendingVideos. An empty or
		// missing one rolls pageNum back, e.g. 4 to 3, and ends paging.
		if (((HashMap<String, Object>) activity.videos.get(0)).get("list") != null){
			if (((List<Object>) ((HashMap<String, Object>) activity.videos.get(0))
					.get("list")).size() > 0) {
				Message loadedMessage = activity.handler.obtainMessage(3, ((HashMap<String, Object>) activity.videos
						.get(0)).get("list"));
				activity.handler.sendMessage(loadedMessage);
			} else {
				activity.pageNum -= 1;
				Message endMessage = activity.handler.obtainMessage(2);
				activity.handler.sendMessage(endMessage);
			}
			
		}else{
			activity.pageNum -= 1;
			Message endMessage = activity.handler.obtainMessage(2);
			activity.handler.sendMessage(endMessage);
		}
	}
}
