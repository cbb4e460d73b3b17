/*
 * Checks a comment before it is posted. Only when useStatus is "1" and no earlier comment is
 * stored ("" or "null") is the edit text read. Non-empty text hides the keyboard and starts
 * CommentSubmitThread; empty text shows a prompt toast, and so does an existing comment.
 */
package com.torlevia.group.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

final class CommentSubmitListener implements View.OnClickListener {
	
	final GroupCommentsActivity activity;
	CommentSubmitListener(GroupCommentsActivity activity2){
		activity = activity2;
	}
	
	@Override
	public final void onClick(View v) {
		// Any other useStatus ignores the click without feedback.
		if ("1".equals(activity.useStatus)) {
			if ("".equals(activity.comment) || "null".equals(activity.comment)) {
				activity.commentText = activity.commentEdit.getText().toString();
				if (!"".equals(activity.commentText)) {
					((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow( 
						activity.commentEdit.getWindowToken(), 0);
					new CommentSubmitThread(activity).start();
				}
				else 
					ToastUtil.showToast(activity.getApplicationContext(), "请输入评价的内容！").show();
			}
			else 
				ToastUtil.showToast(activity.getApplicationContext(), "您已经发布了评价！").show();
		}
	}
}
