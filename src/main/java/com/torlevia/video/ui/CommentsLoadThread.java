/*
 * Fetches one page of comments off the UI thread and reports to activity.handler. A page with
 * items is sent as message 3; an empty or missing list steps pageNum back and sends message 2 to
 * end paging.
 */
package com.torlevia.video.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class CommentsLoadThread extends Thread {
	final VideoDetailsActivity activity;
	
	CommentsLoadThread(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// Mode 0 is set before the fetch, one of the two modes that CommentsTask treats as a list
		// load.
		activity.commentMode = 0;
		VideoDetailsActivity.loadComments(activity);
		if (((HashMap<String, Object>)activity.commentList.get(0)).get("list") != null) {
			// A non-empty page goes with message 3, whose handler appends it to replyList, which the
			// adapter reads, and refreshes the list.
			if (((List<Object>)((HashMap<String, Object>)activity.commentList.get(0)).get("list")).size() > 0) {
				Message loadedMessage = activity.handler.obtainMessage(3, ((HashMap<String, Object>)activity.commentList.get(0)).get("list"));
				activity.handler.sendMessage(loadedMessage);
			} else {
				VideoDetailsActivity current = activity;
				// The step back undoes CommentsLoadMoreListener's increment, for example 3 back to
				// 2, so pageNum stays on the last page that had comments.
				current.pageNum = (-1 + current.pageNum);
				Message endMessage = activity.handler.obtainMessage(2);
				activity.handler.sendMessage(endMessage);
			}
		}else{
			VideoDetailsActivity current = activity;
			current.pageNum = (-1 + current.pageNum);
			Message endMessage = activity.handler.obtainMessage(2);
			activity.handler.sendMessage(endMessage);
		}
	}

}
