/*
 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
 * creates it, and must be created on the main thread. Worker threads and tasks post codes here
 * instead of touching views. Code 0 stores the comment, so the submit listener refuses a second
 * one. Code 2 disables the footer for good, and code 3 re-arms paging.
 */
package com.torlevia.group.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Applies comment results on the main thread. Codes: 0 submit succeeded, 1 show errorMessage, 2 no
 * more pages, 3 a page to append.
 */
final class CommentsHandler extends Handler {
	
	final GroupCommentsActivity activity;
	
	CommentsHandler(GroupCommentsActivity activity2){
		super();
		activity = activity2;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if ("group".equals(activity.typeFrom)) {
				GroupOrdersDetails.userComment = activity.commentText;
			}
			// Storing the text in comment makes the submit listener's ""/"null" check fail, so a
			// second post is blocked.
			activity.comment = activity.commentText;
			activity.commentEdit.setText("");
			ToastUtil.showToast(activity.getApplicationContext(), "您的评价发布成功！").show();
			break;
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(), activity.errorMessage).show();
			break;
		case 2:
			activity.footerView.setEnabled(false);
			activity.footerLoading.setVisibility(View.GONE);
			activity.footerMoreText.setVisibility(View.GONE);
			activity.footerLoadingBottom.setVisibility(View.GONE);
			break;
		case 3:
			((List) ((HashMap) activity.groupList.get(0)).get("list")).addAll((List) msg.obj);
			activity.commentsAdapter.notifyDataSetChanged();
			activity.commentsListView.postInvalidate();
			activity.footerLoading.setVisibility(View.GONE);
			activity.footerMoreText.setVisibility(View.VISIBLE);
			// Setting hasMore lets a scroll or footer click request the next page. It stays false
			// after code 2, which ends paging.
			activity.hasMore = true;
			break;
		default:
			break;
		}
	}
}
