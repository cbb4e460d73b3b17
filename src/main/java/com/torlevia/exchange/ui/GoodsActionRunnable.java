package com.torlevia.exchange.ui;

import com.torlevia.util.HttpHelper;

/**
 * Requests one URL of the goods details screen (for example the browse log) off the UI thread.
 * The reply is not used.
 */
final class GoodsActionRunnable implements Runnable {
	final ExchangeGoodsDetailsActivity activity;
	private final String url;

	GoodsActionRunnable(ExchangeGoodsDetailsActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		new HttpHelper().fetchText(url);
	}
}
