/*
 * Runs loadOrderDetail off the UI thread. It then dismisses the loading dialog and fills the
 * screen only when the first record's status is "1".
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

// 线程任务
final class OrderDetailsLoadTask extends AsyncTask {
	final ExchangeOrdersDetailsActivity activity;
	
	OrderDetailsLoadTask(ExchangeOrdersDetailsActivity a) {
		activity = a;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		activity.loadOrderDetail();
		return null;
	}
	
	@Override
	protected void onPostExecute(Object unit) {
		super.onPostExecute(unit);
		// loadingDialog must be set before execute, because it is used here without a null check.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// Expects orderDetails[0]["status"] to be a list whose first map holds "status". The
		// details are filled in only for "1".
		if (activity.orderDetails.size() > 0 && 
				((HashMap)(((List)((HashMap)activity.orderDetails.get(0)).get("status")).get(0))).get("status") != null) {
			if ("1".equals(((HashMap)((List)((HashMap)activity.orderDetails.get(0)).get("status")).get(0)).get("status"))) {
				ExchangeOrdersDetailsActivity.fillOrderDetails(activity);
			}
		}
	}
}
