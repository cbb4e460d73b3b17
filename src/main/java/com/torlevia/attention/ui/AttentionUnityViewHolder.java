/*
 * Holds the three TextViews of one list row, so AttentionUnityAdapter can rebind a recycled row
 * without looking the views up again.
 */
package com.torlevia.attention.ui;

import android.widget.TextView;

final class AttentionUnityViewHolder {
	TextView numberView;
	TextView titleView;
	TextView timeView;
	final AttentionUnityAdapter adapter;
	AttentionUnityViewHolder(AttentionUnityAdapter attentionUnityAdapter) {
		this.adapter = attentionUnityAdapter;
	}
	
	
}
