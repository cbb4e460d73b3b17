/*
 * Loads a coupon's branch list in the background, then shows either the list or the empty-state
 * picture. doInBackground only calls loadBranches. onPostExecute reads the status value of the
 * first status entry in the first result.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class CouponBranchListTask extends AsyncTask {

	final CouponBranchListActivity activity;

	/**
	 * 覆盖的doInBackground方法
	 */
	protected final Object doInBackground(final Object... params) {
		activity.loadBranches();
		return null;
	}

	/**
	 * 带1个参数的构造函数
	 */
	CouponBranchListTask(final CouponBranchListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆盖的onPostExecute方法 在Task后台任务执行完成后被调用
	 */
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		// Status "1" with a list binds the adapter and hides the picture. Any other status shows
		// the picture with the smaller_lighten animation. An empty result shows it without
		// animation. Status "1" with no list leaves the picture unchanged.
		if (activity.branches.size() > 0) {
			// 获取返回的状态码，等于1时请求成功
			Object status = ((HashMap) ((List) ((HashMap) activity.branches.get(0))
					.get("status")).get(0)).get("status");
			if ("1".equals(status)) {
				if (((HashMap) activity.branches.get(0)).get("list") != null) {
					activity.noPictureView.setVisibility(View.GONE);
					// 根据所下载的信息创建列表
					CouponBranchListActivity.bindAdapter(activity);
				}
			} else {
				activity.noPictureView.setVisibility(View.VISIBLE);
				activity.noPictureView.startAnimation(AnimationUtils
						.loadAnimation(activity.getApplicationContext(),
								R.anim.smaller_lighten));
			}
		} else {
			activity.noPictureView.setVisibility(View.VISIBLE);
		}

		// The loading layout is hidden on every path, including failure.
		activity.loadingLayout.setVisibility(View.GONE);
	}

}
