/*
 * Keeps one reply row's time and info TextViews, stored as the row view's tag for reuse.
 */
package com.torlevia.util;

import android.widget.TextView;

final class ChildViewHolder{
		TextView timeText;
		TextView infoText;		
		final CommentsAdapter adapter;
		ChildViewHolder(CommentsAdapter adapter){
			this.adapter = adapter;
		}
	};
