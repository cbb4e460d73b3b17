package com.torlevia.zqinfo.view;

/**
 * Called by MyListView when the user pulls past its first row to load older rows.
 */
public interface OnLoadMoreListener {
	public abstract void onLoadMore();
}
