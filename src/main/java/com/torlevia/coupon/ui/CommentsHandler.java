/*
 * Handles results that the comment submission posts back to the main thread. Message 0 means
 * success: the keyboard is hidden, the input is cleared and a toast is shown. Message 1 shows the
 * server's error text. Any other value is ignored.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

final class CommentsHandler extends Handler {
	final CouponCommentsActivity activity;

	CommentsHandler(final CouponCommentsActivity context) {
		activity = context;
	}

	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					activity.commentInput.getWindowToken(), 0);
			activity.commentInput.setText("");

			(ToastUtil.showToast(activity.getApplicationContext(),
					"您的评价发布成功！")).show();
			// Once comment is no longer the text "null", CommentSubmitListener refuses any further
			// comment on this coupon.
			activity.comment = activity.commentText;
			break;
		case 1:
			// 弹出提示
			String errorstring = ((HashMap<String, String>) ((List) ((HashMap) activity.submitResult
					.get(0)).get("error")).get(0)).get("error");
			errorstring = errorstring.toString();
			(ToastUtil.showToast(activity.getApplicationContext(),
					errorstring)).show();
			break;
		default:
			break;
		}


	}
}
