/*
 * Holds the reply text and reply time views of a comment's single child row in
 * CommentsExpandableAdapter.
 */
package com.torlevia.coupon.ui;

import android.widget.TextView;

final class CommentChildViewHolder {
	final CommentsExpandableAdapter adapter;
	TextView infoText;

	TextView timeText;

	CommentChildViewHolder(CommentsExpandableAdapter adapter) {
		this.adapter = adapter;
	}

}
