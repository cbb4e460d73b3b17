/*
 * Submits a comment when allowed, then reloads the comments off the main thread and updates the
 * screen. doInBackground repeats the typeFrom/useStatus check and requires a non-empty commentText
 * before calling submitComment. It calls loadComments in every case. onPostExecute binds the list
 * or shows the no-comment tip.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;

final class CommentTask extends AsyncTask {

	final CouponCommentsActivity activity;

	private Context context;

	@Override
	protected final Object doInBackground(final Object... params) {
		if ("4".equals(activity.typeFrom) && "1".equals(activity.useStatus)) {
			// 如果输入框中有信息则进行提交
			if (!"".equals(activity.commentText)) {
				// 提交评价
				activity.submitComment();
			}

		}

		// 下载评价
		activity.loadComments();

		return null;
	}

	/**
	 *
	 * @param activity
	 */
	CommentTask(final CouponCommentsActivity activity,
			final Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);

		// If comments is empty, neither the adapter nor the tip is touched. Only the loading
		// layout is hidden.
		if (activity.comments.size() > 0) {
			if (((HashMap) activity.comments.get(0)).get("list") != null) {
				// 根据所下载的信息创建列表
				CouponCommentsActivity.bindAdapter(activity);
				// 隐藏没有评论的提示
				activity.tipView.setVisibility(View.GONE);
			} else {
				// 显示没有评论的提示
				activity.tipView.setVisibility(View.VISIBLE);
			}
		}

		activity.loadingLayout.setVisibility(View.GONE);

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
