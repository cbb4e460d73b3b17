/*
 * Holds the text and image views of one image-text row so getView can reuse them without repeated
 * lookups.
 */
package com.torlevia.group.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder {
	final ImageTextAdapter adapter;
	public TextView text;
	public ImageView image;

	ImageTextViewHolder(ImageTextAdapter localImageTextAdapter) {
		adapter = localImageTextAdapter;
	}
}
