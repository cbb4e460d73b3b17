/*
 * Caches a list row's child views so GoodsListAdapter.getView can rebind a recycled row without
 * repeating findViewById.
 */
package com.torlevia.exchange.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class GoodsViewHolder {
	
	final GoodsListAdapter adapter;
	
	public GoodsViewHolder(GoodsListAdapter goodsListAdapter) {
		this.adapter = goodsListAdapter;
	}

	TextView titleText;

	TextView howText;

	TextView marketPriceText;

	TextView collectTimeText;

	ImageView thumbImage;

}
