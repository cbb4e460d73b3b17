/*
 * Holds the two text views of an expanded reply row so CommentsAdapter can rebind a recycled view
 * without looking them up again.
 */
package com.torlevia.video.ui;

import android.widget.TextView;

final class ChildViewHolder {
	final VideoDetailsActivity activity;
	TextView labelView;
	TextView replyView;	
	ChildViewHolder(VideoDetailsActivity activity) {
		this.activity = activity;		
	}	

}
