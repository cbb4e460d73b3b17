/*
 * On a global layout pass, unregisters the flow's stored layout listener, then selects the flow's
 * pendingSelection index. The selection is applied only after the views have been laid out.
 */
package com.torlevia.exchange.view;

import android.view.ViewTreeObserver;

/**
 * 
 * @col 优惠券中viewPage的滑动选中刷新监听
 * @fun 优惠券中viewPage的滑动选中刷新监听
 *
 */
final class SelectionRestorer implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final ExchangeViewFlow flow;

	SelectionRestorer(ExchangeViewFlow flow) {
		this.flow = flow;
	}

	@Override
	public final void onGlobalLayout() {
		flow.getViewTreeObserver().removeGlobalOnLayoutListener(flow.globalLayoutListener);
		flow.setSelection(flow.pendingSelection);
	}
}
