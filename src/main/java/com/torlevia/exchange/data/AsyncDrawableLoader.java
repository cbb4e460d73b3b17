package com.torlevia.exchange.data;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Lazy-loads images of drawable types from a given URL.
 * 
 */
public final class AsyncDrawableLoader {
	/** Soft references to loaded drawables, keyed by URL. */
	Map cache;
	
	/* Work queue of the executor below. */
	private BlockingQueue workQueue = new LinkedBlockingQueue();
	
	/**
	 * With an unbounded queue, tasks beyond the three core threads wait in line. A task the
	 * executor rejects is dropped silently, and its listener is never called.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10, 5,
			TimeUnit.SECONDS, workQueue, new ThreadPoolExecutor.DiscardPolicy());

	/**
	 * Public no-arg ctor.
	 */
	public AsyncDrawableLoader() {
		cache = new HashMap();
	}

	/**
	 * Attempts to fetch a drawable from the given {@code url} and pass it to
	 * the given {@link OnDrawableLoadedListener}'s
	 * {@link OnDrawableLoadedListener#onDrawableLoaded(Drawable, String)} method
	 * once its ready.
	 * <p/>
	 * This method immediately returns {@code null}; the drawable is always
	 * delivered through the listener.
	 */
	public Drawable loadDrawable(final String url,
			final OnDrawableLoadedListener callback) {

		// The handler is created on the calling thread, so the listener runs on that thread's
		// Looper. Calling this from a thread without a Looper throws.
		Handler handler = new DrawableCallbackHandler(this, callback, url);

		try {
			// If execute throws, the error is only printed and the listener is never called.
			executor.execute(new DrawableFetchTask(this, url, handler));
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches the drawable from the given {@code url} and returns it once
	 * ready.
	 */
	protected static Drawable fetchDrawable(String url) {
		// Only exceptions are caught here. An OutOfMemoryError passes up to the caller, which
		// catches it.
		try {
			InputStream is = new URL(url).openStream();
			Drawable ret = Drawable.createFromStream(is, "src");
			is.close();
			return ret;
		} catch (Exception e) {
			return Drawable.createFromStream(null, "src");
		}
	}
}
