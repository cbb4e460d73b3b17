/*
 * Holds one help row's question and answer TextViews so the adapter can refill a recycled row
 * without looking them up again.
 */
package com.torlevia.help;

import android.widget.TextView;

public final class HelpDetailViewHolder {

	public TextView answerView;
	public TextView questionView;
	final HelpDetailActivity activity;

	public HelpDetailViewHolder(HelpDetailActivity helpdetailactivity) {
		activity = helpdetailactivity;
	}
}
