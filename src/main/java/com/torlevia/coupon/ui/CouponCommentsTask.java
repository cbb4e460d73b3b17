/*
 * Loads a coupon's comments on a background thread and then binds them to the coupon details
 * screen's expandable comment list. doInBackground calls details.loadComments() and returns
 * nothing. onPostExecute then reads details.commentList on the UI thread. Everything the two steps
 * share goes through fields of the CouponDetails instance, not through the task result.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import com.torlevia.util.CommentsAdapter;

import java.util.HashMap;
import java.util.List;

final class CouponCommentsTask extends AsyncTask {
	final CouponDetails details;
	CouponCommentsTask(CouponDetails details)
	{
		this.details=details;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The first entry's "status" list must hold a map whose "status" is "1"; an empty
		// commentList or any other value hides the more-comments layout and leaves the list
		// unbound.
		if(details.commentList.size() > 0&&"1".equals(((HashMap<?, ?>)((List<?>)((HashMap<?, ?>)details.commentList.get(0)).get("status")).get(0)).get("status")))
		{
			details.utilHelper = new CommentsAdapter(details,details.commentList);
			details.commentsList.setAdapter(details.utilHelper);
			//展开添加回复过评论的列表
			for(int i=0;i<((List<?>)((HashMap<?, ?>)details.commentList.get(0)).get("list")).size();i++){
				// A "reply" of "" or the string "null" counts as no reply, so only comments that
				// have a reply are expanded.
				if(!"".equals(((HashMap<?, ?>)((List<?>)((HashMap<?, ?>)details.commentList.get(0)).get("list")).get(i)).get("reply"))
				&&!"null".equals(((HashMap<?, ?>)((List<?>)((HashMap<?, ?>)details.commentList.get(0)).get("list")).get(i)).get("reply"))){
					details.commentsList.expandGroup(i);
				}
			}
			// Called only after all expansions are done.
			CouponDetails.setListViewHeight(details.commentsList);
			// With 0 or 1 comments there is nothing more to show.
			if(((List<?>)((HashMap<?, ?>)details.commentList.get(0)).get("list")).size() < 2){
				details.moreCommentsLayout.setVisibility(View.GONE);
			}
			details.scrollView.scrollTo(0, 0);
		}else{
			details.moreCommentsLayout.setVisibility(View.GONE);//没有评论数据时也隐藏查看更多的布局
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		details.loadComments();
		return null;
	}
}
