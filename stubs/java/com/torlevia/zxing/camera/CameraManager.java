/*
 * Stand-in for the device camera, which is not rebuilt here. Instead of preview frames it hands
 * the scanner one still image: the image file named by the starting intent's "frame" extra, or
 * else the bitmap last given to setFrame (set by a test or by the host). Without either there is
 * no frame, as with a phone whose camera cannot be opened.
 */
package com.torlevia.zxing.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class CameraManager {

	private static Bitmap frame;
	private final Activity activity;

	public CameraManager(Activity activity) {
		this.activity = activity;
	}

	public static void setFrame(Bitmap bitmap) {
		frame = bitmap;
	}

	/**
	 * 取一帧图像，没有可用图像时返回 null
	 */
	public Bitmap takeFrame() {
		String path = activity.getIntent().getStringExtra("frame");
		if (path != null) {
			return BitmapFactory.decodeFile(path);
		}
		return frame;
	}
}
