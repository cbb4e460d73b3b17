/*
 * Closes the owning ExchangeTabActivity3 by calling finish() on every click.
 */
package com.torlevia.exchange.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	final ExchangeTabActivity3 activity;
	
	FinishClickListener(ExchangeTabActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
