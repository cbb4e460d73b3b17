/*
 * Holds a comment row's views; CommentsAdapter sets scoreView or replyButton according to the
 * layout it inflated.
 */
package com.torlevia.video.ui;

import android.widget.Button;
import android.widget.TextView;

final class GroupViewHolder {
	TextView contentView;
	TextView usernameView;
	TextView timeView;
	TextView scoreView; 
	Button replyButton;
	final VideoDetailsActivity activity;
	GroupViewHolder(VideoDetailsActivity activity) {
		this.activity = activity;		
	}	

}
