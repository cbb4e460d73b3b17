/*
 * Runs the scan screen's network work off the main thread, chosen by requestAction. "getinfo"
 * loads the coupon detail, and any other value submits the verification. After "getinfo", the
 * first status value of the first result is passed to loadingDialogOfCoupon. After a verification,
 * nothing further happens here.
 */
package com.torlevia.coupon.ui;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.List;

final class ScanQrCodeTask extends AsyncTask {

	final ScanQrCodeActivity activity;


	@Override
	protected final Object doInBackground(final Object... params) {
		if ("getinfo".equals(activity.requestAction)) {
			activity.loadDetail();
		} else {
			activity.submitVerification();
		}

		return null;
	}

	/**
	 * 带一个参数的构造函数
	 * 
	 * @param activity
	 */
	ScanQrCodeTask(final ScanQrCodeActivity activity) {

		this.activity = activity;

	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		if ("getinfo".equals(activity.requestAction)) {

			// The size check runs first, so an empty resultList is skipped without being indexed.
			if (activity.resultList.size() > 0
					&& ((HashMap<String, String>) ((List) ((HashMap) activity.resultList
							.get(0)).get("status")).get(0)).get("status") != null) {
				activity
						.loadingDialogOfCoupon(((HashMap<String, String>) ((List) ((HashMap) activity.resultList
								.get(0)).get("status")).get(0)).get("status"));
			}
		}
	}

}
