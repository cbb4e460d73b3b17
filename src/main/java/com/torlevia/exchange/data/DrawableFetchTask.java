package com.torlevia.exchange.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * Runs on an executor thread and reports through the handler rather than calling the listener
 * directly.
 */
final class DrawableFetchTask implements Runnable {
	private final String imageUrl;

	/** Used to send messages from worker thread to UI handler. */
	private final Handler handler;
	final AsyncDrawableLoader loader;

	DrawableFetchTask(AsyncDrawableLoader imageLoader, String url,
			Handler handler) {
		this.loader = imageLoader;
		imageUrl = url;
		this.handler = handler;
	}

	public final void run() {
		// check if the image corresponding to the imageUrl is cached
		// fetch SoftReference associated with imageUrl
		SoftReference srd = (SoftReference) loader.cache.get(imageUrl);
		// fetch actual image from SoftReference
		Object cached = srd != null ? srd.get() : null;
		if (cached != null) {
			Message message = handler.obtainMessage(0, cached);
			// send message using the handler
			handler.sendMessage(message);
		}
		// if not cached, or the cached drawable is no longer available
		else {
			Drawable drawable = null;
			try {
				// fetch the actual drawable from url
				drawable = AsyncDrawableLoader.fetchDrawable(imageUrl);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				// A failed decode is cached as a soft reference to null and is still sent, so the
				// listener gets null.
				drawable = null;
			}
			// add drawable to the cache
			loader.cache.put(imageUrl, new SoftReference(drawable));

			// DrawableCallbackHandler never reads the what code 0; only obj matters.
			Message message = handler.obtainMessage(0, drawable);
			handler.sendMessage(message);
		}
	}
}
