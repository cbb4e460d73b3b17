package com.torlevia.exchange.ui;

import android.view.View;

// 点击事件监听器
final class ExchangeTabRetryClickListener implements View.OnClickListener {
	final ExchangeTabActivity0 activity;
	
	ExchangeTabRetryClickListener(ExchangeTabActivity0 a) {
		activity = a;
	}
	
	/**
	 * Every click opens or closes the classify popup, with no guard against repeats.
	 */
	@Override
	public final void onClick(View v) {
		ExchangeTabActivity0.showClassifyPopup(activity);
	}
}
