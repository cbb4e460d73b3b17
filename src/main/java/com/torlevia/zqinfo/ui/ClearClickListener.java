/*
 * Clears SearchActivity's search input field whenever the bound view is tapped; nothing else
 * changes.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

	final SearchActivity activity;

	ClearClickListener(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onClick(View paramView) {
		activity.searchInput.setText("");
	}
}
