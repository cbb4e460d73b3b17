/*
 * Holds the logo and title views of one similar-merchant grid cell, so a recycled cell needs no
 * second view lookup.
 */
package com.torlevia.zqinfo.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class MerchantViewHolder {
	final SimilarMerchantListActivty activity;
	public ImageView logo;
	public TextView title;

	public MerchantViewHolder(SimilarMerchantListActivty activity) {
		super();
		this.activity = activity;
	}

}
