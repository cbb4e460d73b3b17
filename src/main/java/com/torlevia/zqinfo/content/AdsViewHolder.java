/*
 * Holds the image, title and describe views of one ad row so AdsListAdapter can reuse them from
 * the row's tag.
 */
package com.torlevia.zqinfo.content;

import android.widget.ImageView;
import android.widget.TextView;

public final class AdsViewHolder {
	public ImageView image;
	public TextView title;
	public TextView describe;
	final AdsListAdapter adapter;
	
	public AdsViewHolder(AdsListAdapter adapter2){
		this.adapter = adapter2;
	}
}
