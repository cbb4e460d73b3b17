/*
 * Routes taps on the activity's bottom bar by comparing the clicked view with each icon field in
 * turn. Details returns to the first page, pending plays the video, and scores either asks for
 * login or downloads and claims. Survey moves the page flipper, and comments shows the list or
 * asks for login. The checks are separate ifs rather than else-ifs, so each icon needs to be a
 * distinct view.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;

import com.torlevia.R;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.util.ToastUtil;
import com.torlevia.zqinfo.content.ApkDownloader;

final class BottomBarClickListener implements View.OnClickListener {
    final ThrirdLayerActivity activity;
	
	BottomBarClickListener(ThrirdLayerActivity activity) { 
		this.activity = activity;
	}
	
	public final void onClick(final View v) {
		// Whether the details were read decides between the finished and unfinished images. The
		// unread case also scrolls the detail view back to its top.
		if (v == this.activity.detailsIcon) {
			this.activity.returnToFirstPage();
			
			if (activity.infoRead) {
				this.activity.detailsIcon.setImageResource(R.drawable.ads_imgtext_finish);
				this.activity.detailsProgress.setImageResource(R.drawable.ads_progress_finish);
			} else {
				this.activity.detailsIcon.setImageResource(R.drawable.ads_imgtext_unfinish);
				this.activity.detailsProgress.setImageResource(R.drawable.ads_progress_unfinish);
				
				ToastUtil.showToast(this.activity.getApplicationContext(), "请看完图文信息！").show();
				this.activity.detailScrollView.scrollTo(0, 0);
			}
		}
		
		if (v == this.activity.pendingIcon) {
			this.activity.playVideo();
		}
		
		if (v == this.activity.scoresIcon) {
			// Removes the pending scroll callback from the handler so it cannot fire after this
			// tap.
			if (this.activity.scrollRunnable != null) {
				this.activity.messageHandler.removeCallbacks(this.activity.scrollRunnable);
			}
			
			if (!ZQKJActivity.loggedIn) {
				final Intent loginIntent = new Intent();
				loginIntent.setClass(this.activity, LoginActivity.class);
				this.activity.startActivity(loginIntent);
			} else {		
				// When adModel is "1", the apk at apkUrl is downloaded. Otherwise the
				// form is submitted, only if canSubmit.
				if ("1".equals(this.activity.adModel)) {
					if (!"".equals(this.activity.apkUrl)) {
						// The file name is the text after the last slash, so ".../files/app.apk"
						// gives "app.apk". With no slash, lastIndexOf returns -1 and the whole URL
						// is used.
						final String apkName = this.activity.apkUrl.substring(
								this.activity.apkUrl.lastIndexOf("/") + 1,
								this.activity.apkUrl.length());
						final ApkDownloader apkDownloader = new ApkDownloader();
						apkDownloader.start2(this.activity, apkName, this.activity.apkUrl, this.activity.score);
					}
				} else {
					if (this.activity.canSubmit) {
						this.activity.submitForm();
						this.activity.claimPrize();
						
						// Message 8 is posted three seconds after submitting and claiming.
						this.activity.messageHandler.sendMessageDelayed(this.activity.messageHandler.obtainMessage(8), 3000);
					}
				}
			}
			
		}
		 
		if (v == this.activity.surveyIcon) {
			if (this.activity.scrollRunnable != null) {
				this.activity.messageHandler.removeCallbacks(this.activity.scrollRunnable);
			}
			
			if (!this.activity.infoRead) {
				this.activity.detailsIcon.setImageResource(R.drawable.ads_unfinish);	
				ToastUtil.showToast(this.activity.getApplicationContext(), "请看完图文信息后再操作！").show();
				
				// Steps the flipper one page at a time until currentPage reaches 0. Each
				// showPrevious or showNext call is matched by a change to the counter, keeping the
				// two in step.
				while (this.activity.currentPage != 0) {
					if (this.activity.currentPage > 0) {
						this.activity.pageFlipper.showPrevious();
						this.activity.currentPage = this.activity.currentPage - 1;
					} else {
						this.activity.pageFlipper.showNext();
						this.activity.currentPage = this.activity.currentPage + 1;
					}
				}
			} else {
				// An empty selectedAnswer changes only the survey icon to unfinished. A chosen
				// answer marks both the icon and the progress image finished.
				if ("".equals(this.activity.selectedAnswer)) {
					this.activity.surveyIcon.setImageResource(R.drawable.ads_question_unfinish);
				} else {
					this.activity.surveyIcon.setImageResource(R.drawable.ads_question_finish);
					this.activity.surveyProgress.setImageResource(R.drawable.ads_progress_finish);
				}
				
				// Same stepping, but toward page 2. From page 0 this calls showNext twice, and
				// from page 3 it calls showPrevious once.
				while (this.activity.currentPage != 2) {
					if (this.activity.currentPage > 2) {
						this.activity.pageFlipper.showPrevious();
						this.activity.currentPage = this.activity.currentPage - 1;
					} else {
						this.activity.pageFlipper.showNext();
						this.activity.currentPage = this.activity.currentPage + 1;
					}
				}
			} 
		}
		
		if (v == this.activity.commentsIcon) {
			if (!ZQKJActivity.loggedIn) {
				ToastUtil.showToast(this.activity.getApplicationContext(), "您尚未登录!").show();
									
				final Intent loginIntent = new Intent();
				loginIntent.setClass(this.activity, LoginActivity.class);
				this.activity.startActivity(loginIntent);
			} else {
				this.activity.showCommentListPage();
			}
		}		 
	}
}
