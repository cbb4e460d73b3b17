/*
 * On a footer tap, raises page, queues a LoadMoreThread and shows the spinner; clearing
 * canLoadMore makes further taps do nothing until canLoadMore is set again.
 */
package com.torlevia.video.ui;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {

	LoadMoreClickListener(VideoMainActivity activity){
		this.activity = activity;
	}
	
	private final VideoMainActivity activity;
	
	@Override
	public final void onClick(View v) {
		
		if(activity.canLoadMore){
			
			activity.page++;
			
			activity.executor.submit(new LoadMoreThread(activity));
			
			activity.footerText.setVisibility(View.GONE);
			activity.footerLoading.setVisibility(View.VISIBLE);
			activity.canLoadMore = false;
		}
		
	}

}
