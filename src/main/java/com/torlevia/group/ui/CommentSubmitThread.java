/*
 * Background thread that calls submitComment, but only while useStatus is still "1" and
 * commentText is not empty.
 */
package com.torlevia.group.ui;

final class CommentSubmitThread extends Thread {
	
	final GroupCommentsActivity activity;
	
	CommentSubmitThread(GroupCommentsActivity activity2){
		super();
		activity = activity2;
	}
	
	@Override
	public final void run() {
		super.run();
		if ("1".equals(activity.useStatus) && !"".equals(activity.commentText)) {
			activity.submitComment();
		}
	}
}
