/*
 * Caches the reply text view and time view of one comment's child row.
 */
package com.torlevia.group.ui;

import android.widget.TextView;

final class CommentChildHolder {

	final CommentsAdapter adapter;
	CommentChildHolder(CommentsAdapter adapter2) {
		adapter = adapter2;
	}
	TextView infoView;
	TextView timeView;
}
