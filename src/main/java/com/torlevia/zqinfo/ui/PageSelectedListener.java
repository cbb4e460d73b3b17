/*
 * Counts banner page changes. When the count reaches the banner total, the ad is treated as
 * viewed: message 7 is sent, scrolling is unlocked and the details are marked finished. The user
 * is then pointed to the survey or the prize icon, and prize status is requested for logged-in
 * users.
 */
package com.torlevia.zqinfo.ui;

import android.os.Message;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.exchange.view.PageChangeListener;

final class PageSelectedListener implements PageChangeListener {
   final ThrirdLayerActivity activity;
	int pageCount;
	
	PageSelectedListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
		// Starting at 1 means that, with 3 banners, the third change matches size() and triggers
		// the finish. pageCount only grows, so the finish runs once.
		this.pageCount = 1;
	}

	public final void onPageChanged(final int position) {
		// The modulo keeps the title index in range, so position 5 with 3 titles shows title 2.
		this.activity.titleSwitcher.setText("  " + (String) this.activity.bannerTitles.get(position % this.activity.bannerTitles.size()));
		
	    if (this.pageCount == this.activity.bannerList.size()) {
			Message msg = activity.messageHandler.obtainMessage(7);
			activity.messageHandler.sendMessage(msg);
			
			this.activity.onPagesFinished();
			
			activity.adFlowView.setScrollEnabled(true);
			activity.detailsIcon.setImageResource(R.drawable.ads_imgtext_finish);
			activity.detailsProgress.setImageResource(R.drawable.ads_progress_finish);
			
			if ("1".equals(activity.questionStatus)) {
		    	activity.surveyIcon.setImageResource(R.drawable.ads_question_unfinish);
		    	this.activity.scrollToViewDelayed(activity.surveyIcon);
			} else {
		    	activity.scoresIcon.setImageResource(R.drawable.ads_getprize_unfinish);
		    	this.activity.scrollToViewDelayed(activity.scoresIcon);
			}
			
			if (ZQKJActivity.loggedIn) {
				// A scoreStatus of "1" or "3" skips prize eligibility.
				if (!"1".equals(this.activity.scoreStatus) && !"3".equals(this.activity.scoreStatus)) {
					this.activity.startStatusRequest();
				}
			}
		}
		
		this.pageCount++;
	}
}
