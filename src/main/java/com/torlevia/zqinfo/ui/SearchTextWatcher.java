/*
 * Mirrors the typed search text into searchKeyView as a "搜索：" prompt while the text is non-empty,
 * and clears and hides it when the text becomes empty.
 */
package com.torlevia.zqinfo.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.length() > 0) {
			// The text is read from searchInput rather than from s, so this watcher must be
			// attached to that field; typing "ab" shows "搜索：ab".
			activity.searchText = activity.searchInput.getText().toString();
			activity.searchKeyView.setText("搜索：" + activity.searchText);
			activity.searchKeyView
					.setVisibility(View.VISIBLE);
		} else {
			activity.searchKeyView.setText("");
			activity.searchKeyView
					.setVisibility(View.GONE);
		}
	}
}
