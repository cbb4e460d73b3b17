/*
 * Applies comment paging results on the UI thread for the messages that CommentsLoadThread sends.
 */
package com.torlevia.video.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

final class CommentsPagingHandler extends Handler {
	final VideoDetailsActivity activity;
	
	CommentsPagingHandler(VideoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		// Ends paging: the footer is disabled, the loading and more views are hidden, and the end
		// bar is shown, while hasMore stays false.
		case 2:
			Toast.makeText(activity, "已经是最后一条信息了！", Toast.LENGTH_SHORT).show();
			activity.moreFooter.setEnabled(false);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.GONE);
			activity.loadingBottomLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			((List<Object>) ((HashMap<String, Object>) activity.replyList.get(0)).get("list")).addAll((Collection<Object>) message.obj);
			// After the new page has been appended to replyList, the list redraws and the more
			// text returns; setting hasMore re-enables CommentsLoadMoreListener.
			activity.listAdapter.notifyDataSetChanged();
			activity.supportList.postInvalidate();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.moreText.setVisibility(View.VISIBLE);
			activity.hasMore = true;
			break;
		}
	}

}
