/*
 * Runs GroupOrders.submitOrder on a background thread. The result is always null and onPostExecute
 * adds nothing beyond the default. Because an AsyncTask runs only once, BuyClickListener creates a
 * new instance for each purchase.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;

final class PurchaseTask extends AsyncTask {
	final GroupOrders orders;

	PurchaseTask(GroupOrders orders) {
		super();
		this.orders = orders;
	}

	protected final Object doInBackground(Object ... params) {
		this.orders.submitOrder();
		return null;
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
	}
}
