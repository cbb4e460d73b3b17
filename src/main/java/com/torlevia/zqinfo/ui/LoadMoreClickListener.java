/*
 * Starts fetching the next result page when the "more" footer is tapped.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {

	final SearchActivity activity;

	LoadMoreClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View paramView) {
		// hasMore gates loading to one page at a time: it is cleared here and set again only by
		// handler message 1, so taps during a load do nothing, and LoadMoreThread steps page back
		// when nothing new arrives.
		if (activity.hasMore == true) {
			activity.page += 1;// 予备下一页;
			activity.threadPool.submit(new LoadMoreThread(activity));
			activity.moreText.setVisibility(View.GONE);// 隐藏“更多”信息
			activity.moreLoadingLayout.setVisibility(View.VISIBLE);// 显示loding图片
			activity.hasMore = false;
		}
	}
}
