/*
 * Delivers one fetched drawable to its listener: DrawableFetchTask sends a message whose obj is
 * the drawable, possibly null, and handleMessage passes it with this handler's URL on the thread
 * whose Looper the handler was created on.
 */
package com.torlevia.exchange.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class DrawableCallbackHandler extends Handler {

	private final String imageUrl;

	private final OnDrawableLoadedListener imageLoadedListener;
	final AsyncDrawableLoader imageLoader;

	DrawableCallbackHandler(AsyncDrawableLoader imageLoader,
			OnDrawableLoadedListener callback, String url) {
		this.imageLoader = imageLoader;
		imageLoadedListener = callback;
		imageUrl = url;
	}

	/**
	 * Triggers the callback method for the chosen message.
	 */
	public final void handleMessage(Message message) {

		imageLoadedListener.onDrawableLoaded((Drawable) message.obj, imageUrl);
	}

}
