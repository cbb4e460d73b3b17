package com.torlevia.group.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * Fetches the next comment page and posts it with code 3, for the main thread to append to the
 * first response's list.
 */
final class CommentsLoadMoreThread extends Thread {
	
	final GroupCommentsActivity activity;
	
	CommentsLoadMoreThread(GroupCommentsActivity activity2){
		super();
		activity = activity2;
	}
	
	public final void run() {
		activity.loadComments();
		if (activity.commentList.size() > 0 && ((HashMap)activity.commentList.get(0)).get("list") != null) {
			if (((List)((HashMap)activity.commentList.get(0)).get("list")).size() > 0) {
				Message message = activity.handler.obtainMessage(3, ((HashMap)activity.commentList.get(0)).get("list"));
				activity.handler.sendMessage(message);
			}
			else {
				// An empty or missing page rolls page back so that page is requested again next
				// time. Code 2 disables the footer.
				activity.page--;
				Message message = activity.handler.obtainMessage(2);
				activity.handler.sendMessage(message);
			}
		}
		else {
			activity.page--;
			Message message = activity.handler.obtainMessage(2);
			activity.handler.sendMessage(message);
		}
	}
}
