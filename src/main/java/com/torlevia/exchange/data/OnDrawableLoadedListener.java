package com.torlevia.exchange.data;

import android.graphics.drawable.Drawable;

/**
 * Implement this interface in order to have a drawable passed to your views
 * once its loaded in another thread.
 * 
 * Checkout
 * {@link AsyncDrawableLoader#loadDrawable(String, OnDrawableLoadedListener)}
 * for usage and more.
 * 
 */
public interface OnDrawableLoadedListener {
	/**
	 * This method is called once the image from the given {@code url} has
	 * been loaded.
	 */
	void onDrawableLoaded(Drawable drawable, String url);
}
