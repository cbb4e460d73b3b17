package com.torlevia.group.ui;

import android.os.AsyncTask;

/**
 * Loads the order details in the background, then closes the loading dialog and calls showDetail
 * on the main thread.
 */
final class OrdersDetailsLoadTask extends AsyncTask<Object, Object, Object> {

	final GroupOrdersDetails activity;

	OrdersDetailsLoadTask(GroupOrdersDetails paramGroupOrdersDetails) {
		this.activity = paramGroupOrdersDetails;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		this.activity.loadDetail();
		return null;
	}

	protected final void onPostExecute(Object paramObject) {
		super.onPostExecute(paramObject);
		if (this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}
		GroupOrdersDetails.showDetail(this.activity);
	}

}
