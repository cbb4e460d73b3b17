package com.torlevia.alipay;

import android.os.AsyncTask;

final class OrderQueryTask extends AsyncTask {

	final RechargeZhangbiActivity activity;

	OrderQueryTask(RechargeZhangbiActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		activity.loadOrder();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (activity.orderInfo != null) {
			activity.handleOrder();
		}
	}
}
