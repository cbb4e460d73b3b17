/*
 * Keeps the search button in step with the search field. Any text shows the button labelled with
 * it and stores it in the static searchKeyword; empty text hides the button.
 */
package com.torlevia.exchange.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	
	final ExchangeTabActivity1 activity;
	
	SearchTextWatcher(ExchangeTabActivity1 activity) {
		this.activity = activity;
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
		if (s.length()>0) {
			// searchKeyword is static and is not reset in the empty branch, so the last non-empty
			// text remains after the field is cleared.
			ExchangeTabActivity1.searchKeyword = activity.searchEdit.getText().toString();
			activity.searchButton.setText("搜索："+ExchangeTabActivity1.searchKeyword);
			// 0 is View.VISIBLE and 8 is View.GONE.
			activity.searchButton.setVisibility(0);
		}else {
			activity.searchButton.setText("");
			activity.searchButton.setVisibility(8);
		}
	}

}
