/*
 * Holds the comment text, user name and comment time views of one comment group row in
 * CommentsExpandableAdapter.
 */
package com.torlevia.coupon.ui;

import android.widget.TextView;

final class CommentGroupViewHolder {
	final CommentsExpandableAdapter adapter;
	TextView infoText;

	TextView nameText;
	TextView timeText;
	
	CommentGroupViewHolder(CommentsExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
