/*
 * Back button on the order screen: the click finishes GroupOrders and does nothing else.
 */
package com.torlevia.coupon.ui;

import android.view.View;

final class GroupOrdersBackListener implements View.OnClickListener {
	final GroupOrders orders;

	GroupOrdersBackListener(GroupOrders orders) {
		super();
		this.orders = orders;
	}

	public final void onClick(View view) {
		this.orders.finish();
	}
}
