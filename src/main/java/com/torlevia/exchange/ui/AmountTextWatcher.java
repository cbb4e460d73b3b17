/*
 * Updates the balance line on every edit of the watched field. The shown value is the typed number
 * times the integer in bonusView plus a fixed suffix, or 0 with that suffix when the field is
 * empty.
 */
package com.torlevia.exchange.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
	final ExchangeConfirmActivity activity;

	AmountTextWatcher(ExchangeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		if (!"".equals(text.toString())) {
			// For example, typing 3 with a bonus of 50 shows 150 before the suffix. Text that is
			// not an integer in either field makes parseInt throw.
			this.activity.balanceView.setText(Integer.parseInt(text.toString())
					* Integer.parseInt(this.activity.bonusView.getText().toString()) + "\u638c\u5e01");
		} else {
			this.activity.balanceView.setText("0\u638c\u5e01");
		}
	}
}
