/*
 * Caches the comment text, user name and time views of one comment group row.
 */
package com.torlevia.group.ui;

import android.widget.TextView;

final class CommentGroupHolder {

	final CommentsAdapter adapter;
	CommentGroupHolder(CommentsAdapter adapter2) {
		adapter = adapter2;
	}
	
	TextView infoView;
	TextView nameView;
	TextView timeView;
}
