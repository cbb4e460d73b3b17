/*
 * On each message, shows the flow's next child and schedules another message after scrollInterval,
 * so the scrolling keeps repeating.
 */
package com.torlevia.exchange.view;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * @col 优惠券中viewPage->handleMessage
 * @fun 优惠券中viewPage->handleMessage
 *
 */
final class AutoScrollHandler extends Handler {

	final ExchangeViewFlow flow;

	AutoScrollHandler(ExchangeViewFlow exViewFlow) {
		this.flow = exViewFlow;
	}

	@Override
	public final void handleMessage(Message message) {
		// The index wraps: with 3 children at index 2, (1+2)%3 gives 0.
		flow.onPageChanged((1 + flow.currentIndex) % flow.getChildCount());
		sendMessageDelayed(flow.autoScrollHandler.obtainMessage(0), flow.scrollInterval);
	}
}
