/*
 * A single callback that receives the index of the page now shown.
 */
package com.torlevia.exchange.view;

public interface PageChangeListener {
	public abstract void onPageChanged(int page);
}
