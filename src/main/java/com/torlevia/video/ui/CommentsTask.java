/*
 * Loads comments in the background, then acts in onPostExecute according to commentMode.
 */
package com.torlevia.video.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class CommentsTask extends AsyncTask<Object, Void, Object>  {
	final VideoDetailsActivity activity;
	
	CommentsTask(VideoDetailsActivity activity) {
		this.activity = activity;
		
	}

	protected final Object doInBackground(Object[] params) {
		VideoDetailsActivity.loadComments(activity);
		return null;
	}

	protected final void onPostExecute(Object result) {
		// In modes 0 and 1, the result is used only when commentList is non-empty and its status
		// is "1"; any other mode, such as 3, leaves the UI unchanged.
		if ((activity.commentMode == 0) || (activity.commentMode == 1)) {
			if (activity.commentList.size() > 0) {
				if("1".equals(((HashMap<String, Object>)((List<Object>)((HashMap<String, Object>)activity.commentList.get(0)).get("status")).get(0)).get("status"))) {
					// replyList is the list that CommentsAdapter reads.
					activity.replyList.addAll(activity.commentList);
	
					if (((List<Object>) ((HashMap<String, Object>) activity.commentList
							.get(0)).get("list")).size() >= activity.pageRows) {
						activity.supportList.addFooterView(activity.moreFooter);
					}
					// Message 1 makes DetailsMessageHandler create a CommentsAdapter and set it on
					// the list.
					activity.messageHandler.sendEmptyMessage(1);
				}
			}
		} else if (activity.commentMode == 2) {
// 			用户回复			
			activity.messageHandler.sendEmptyMessage(4);
		}
		super.onPostExecute(result);
	}

}
