/*
 * Opens the reply box for one comment and stores its group position in commentTotal, which
 * ActionClickListener reads when the reply is sent.
 */
package com.torlevia.video.ui;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
	final CommentsAdapter adapter;
	private final int position;
	
	ReplyClickListener(CommentsAdapter commentsAdapter, int pos) {
		adapter = commentsAdapter;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		adapter.adapterActivity.commentTotal = position;
		adapter.adapterActivity.replyLayout.setVisibility(View.VISIBLE);
	}

}
