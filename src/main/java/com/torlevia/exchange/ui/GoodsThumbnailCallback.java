/*
 * Receives drawables from AsyncDrawableLoader and puts each one as the background of the ImageView
 * in the adapter's list whose tag equals the image URL.
 */
package com.torlevia.exchange.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torlevia.exchange.data.OnDrawableLoadedListener;

final class GoodsThumbnailCallback  implements OnDrawableLoadedListener {
	
	final GoodsListAdapter adapter;
	
	GoodsThumbnailCallback(GoodsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable, String imageUrl) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
		// A null result means no view in the list currently has that URL as its tag, so the
		// drawable is dropped.
		if (imageView != null) {
			imageView.setBackgroundDrawable(drawable);
		}
	}

}
