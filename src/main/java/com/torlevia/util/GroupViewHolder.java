package com.torlevia.util;

import android.widget.TextView;

/**
 * Holds a comment row's three text views, stored as the row's tag so reused rows skip
 * findViewById.
 */
final class GroupViewHolder {
		
		TextView nameText;

		TextView timeText;

		TextView infoText;
		
		final CommentsAdapter adapter;

		GroupViewHolder(CommentsAdapter adapter){
			this.adapter = adapter;
		}

	};
