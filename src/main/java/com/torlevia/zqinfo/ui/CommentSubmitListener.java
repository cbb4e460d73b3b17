/*
 * On a click, submits the comment text if it has at least five characters, then hides the keyboard
 * and clears the input. Shorter text only shows a toast.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.ZQKJActivity;
import com.torlevia.util.ToastUtil;

final class CommentSubmitListener implements View.OnClickListener {
   final ThrirdLayerActivity activity;

	
	CommentSubmitListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		String commentContent = this.activity.commentEdit.getText().toString();
		String userId = ZQKJActivity.userId;
		
		// length() counts UTF-16 chars, so "good" (4) is refused while five Chinese characters
		// pass.
		if (commentContent.equals("") || commentContent.length() < 5) {
			ToastUtil.showToast(this.activity.getApplicationContext(), "您输入点评的内容不充分！").show();
		} else {
			this.activity.startSubmitThread(commentContent, 16);
			((InputMethodManager) this.activity.getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					this.activity.commentEdit.getWindowToken(), 0);
			this.activity.commentEdit.setText("");
		} 
	}
}
