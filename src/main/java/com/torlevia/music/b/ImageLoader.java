/*
 * Fetches an image over the network and decodes it into a Drawable through the static
 * loadDrawable, which needs no instance; the constructor only stores the Context in a static field
 * shared by all instances.
 */
package com.torlevia.music.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class ImageLoader {
	HashMap cache = new HashMap();
	static Context context;

	public static boolean loading = false;

	public ImageLoader(Context context) {
		ImageLoader.context = context;
	}

	/**
	 * @param networkPath
	 *            the network URL to the image to fetch
	 * @return the Drawable fetched
	 */
	public static Drawable loadDrawable(String networkPath) {
		// The flag is raised here and lowered only in the two catch blocks, so a successful fetch
		// leaves it true.
		loading = true;
		URL url;
		InputStream is = null;
		try {
			url = new URL(networkPath);
			is = (InputStream) url.getContent();
		} catch (MalformedURLException e) {
			loading = false;
			e.printStackTrace();
		} catch (IOException e) {
			loading = false;
			e.printStackTrace();
		}
		Drawable drawable = Drawable.createFromStream(is, "src");
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}
}
