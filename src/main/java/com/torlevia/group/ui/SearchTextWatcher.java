/*
 * Keeps the search prompt in step with the search box. Each text change copies the text into
 * searchTitle and shows it in searchKeyView, or clears and hides that view when the box is empty.
 */
package com.torlevia.group.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher{
	final GroupMainActivity activity;
	SearchTextWatcher(GroupMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.searchTitle = activity.searchEdit.getText().toString();
			activity.searchKeyView.setText("搜索："+activity.searchTitle);
			activity.searchKeyView.setVisibility(View.VISIBLE);
		}else {
			activity.searchKeyView.setText("");
			activity.searchKeyView.setVisibility(View.GONE);
		}
	}	
}
