/*
 * Loads the first comment page in the background. If no response or no list came back, it posts
 * code 1 with a fixed message. Otherwise it copies the response into groupList, adds the load-more
 * footer when the page is full, and shows the comments.
 */
package com.torlevia.group.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import java.util.HashMap;
import java.util.List;

final class CommentsLoadTask  extends AsyncTask {
	
	final GroupCommentsActivity activity;
	private Context context;
	
	CommentsLoadTask(GroupCommentsActivity activity2, Context context){
		super();
		activity = activity2;
		this.context  = context;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		activity.loadComments();
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Both an empty commentList and a first entry with no "list" count as no comments.
		if (activity.commentList.size() <= 0 || ((HashMap)activity.commentList.get(0)).get("list") == null) {
			activity.errorMessage = "暂无点评！";
			Message message = activity.handler.obtainMessage(1);
			activity.handler.sendMessage(message);
		}
		else {
			// groupList takes the whole first response; later pages are appended to its "list" by
			// CommentsHandler.
			activity.groupList.addAll(activity.commentList);
			// A page of at least pageRows items may have more behind it, so the footer is added; a
			// shorter page is the last one. For example, with pageRows 10, a page of 10 adds the
			// footer and a page of 7 does not.
			if (((List)((HashMap)activity.commentList.get(0)).get("list")).size() >= activity.pageRows) {
				activity.commentsListView.addFooterView(activity.footerView);
			}
			GroupCommentsActivity.showComments(activity);
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
