/*
 * No-argument callback the segment download task calls after a failed download.
 */
package com.torlevia.video.download;

public interface ErrorListener {
	public abstract void onError();
}
