/*
 * Handles the submit button on the comments screen. A comment is sent only when typeFrom is "4",
 * useStatus is "1", and comment holds the string "null"; otherwise a toast explains the refusal.
 * Non-empty text is stored, the keyboard is hidden, the input is cleared, and a CommentTask is
 * started to submit the comment and reload the list.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevia.util.ToastUtil;

final class CommentSubmitListener implements View.OnClickListener {
	final CouponCommentsActivity activity;

	CommentSubmitListener(final CouponCommentsActivity act) {
		this.activity = act;
	}

	public final void onClick(final View v) {
		// 判断用户是否已经购买了，没有购买的（未输入验证码），不能进行评价；已经购买的（输入了验证码）可以评价
		if ("4".equals(activity.typeFrom)
				&& "1".equals(activity.useStatus)) {
			// 判断用户是否已上次评价
			if ("null".equals(activity.comment)) {
				// 获取评价的文本框内容
				activity.commentText = activity.commentInput.getText()
						.toString();
				// The text is saved into commentText before the input is cleared, because
				// CommentTask reads commentText and not the input view.
				if (!"".equals(activity.commentText)) {
					// 获取输入法管理
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// 隐藏输入法

					imm.hideSoftInputFromWindow(activity.commentInput
							.getWindowToken(), 0);
					// 清除输入框中的文本
					activity.commentInput.setText("");

					// 提交评价
					activity.loadTask = new CommentTask(activity, activity);
					// A new task is created on each submit, since an AsyncTask instance can be
					// executed only once.
					activity.loadTask.execute();
				} else {
					(ToastUtil.showToast(
							activity.getApplicationContext(),
							"请输入评价的内容！")).show();
				}
			} else {
				(ToastUtil.showToast(activity.getApplicationContext(),
						"您已经评价过本优惠券！")).show();
			}
		} else {
			// 显示提示信息
			(ToastUtil.showToast(activity.getApplicationContext(),
					"本优惠券未经消费验证，不能发布体验！")).show();
		}

	}

}
