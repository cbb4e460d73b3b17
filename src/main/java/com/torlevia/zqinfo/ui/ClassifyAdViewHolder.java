package com.torlevia.zqinfo.ui;

import android.widget.ImageView;

/**
 * The Class ClassifyAdViewHolder.
 */
final class ClassifyAdViewHolder {

	/**
	 * Kept as each banner page's tag, so the four slots are looked up only when the page is
	 * inflated.
	 */
	final ClassifyActivity activity;
	
	ClassifyAdViewHolder(ClassifyActivity activity) {
		this.activity = activity;
	}
	
	/** The ad1 image. */
	ImageView ad1Image;
	
	/** The ad2 image. */
	ImageView ad2Image;
	
	/** The ad3 image. */
	ImageView ad3Image;
	
	/** The ad4 image. */
	ImageView ad4Image;
}
