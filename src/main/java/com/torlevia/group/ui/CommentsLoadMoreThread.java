package com.torlevia.group.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * Fetches the next comment page and appends it to the first response's list, then posts code 3 for
 * the main thread.
 */
final class CommentsLoadMoreThread extends Thread {
	
	final GroupCommentsActivity activity;
	
	CommentsLoadMoreThread(GroupCommentsActivity activity2){
		super();
		activity = activity2;
	}
	
	public final void run() {
		activity.loadComments();
		if (((HashMap)activity.commentList.get(0)).get("list") != null) {
			if (((List)((HashMap)activity.commentList.get(0)).get("list")).size() > 0) {
				((List)((HashMap)activity.groupList.get(0)).get("list")).addAll((List)((HashMap)activity.commentList.get(0)).get("list"));
				Message message = activity.handler.obtainMessage(3);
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
