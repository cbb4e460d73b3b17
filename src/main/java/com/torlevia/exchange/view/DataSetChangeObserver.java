package com.torlevia.exchange.view;

import android.database.DataSetObserver;
import android.view.View;

/**
 * 
 * @col 优惠券中viewPage监听器
 * @fun 优惠券中viewPage
 *
 */
final class DataSetChangeObserver extends DataSetObserver {
	final ExchangeViewFlow flow;

	/**
     * 
     * @fun 优惠券中viewPage
     * @param exViewFlow
     */
	DataSetChangeObserver(ExchangeViewFlow exViewFlow) {
		this.flow = exViewFlow;
	}

	@Override
	public final void onChanged() {
		// Keeps the position of the adapter item equal to the current child view; with no child or
		// no match, pendingSelection stays unchanged.
		View view = flow.getChildAt(flow.currentChildIndex);
		if (view != null){
			for(int i = 0; i < flow.adapter.getCount(); i++) {
				if(view.equals(flow.adapter.getItem(i))){
					flow.pendingSelection = i;
					break;
				}
			}
		}
		// Runs whether or not a match was found: rebuilds the views around pendingSelection.
		flow.initFlow();
	}

	@Override
	public final void onInvalidated() {
	}
}
