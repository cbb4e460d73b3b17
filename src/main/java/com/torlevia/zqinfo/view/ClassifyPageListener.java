package com.torlevia.zqinfo.view;

/**
 * Told by ClassifyViewFlow which adapter position it shows after each page change.
 */
public interface ClassifyPageListener {
	public abstract void onPageSelected(int position);
}
