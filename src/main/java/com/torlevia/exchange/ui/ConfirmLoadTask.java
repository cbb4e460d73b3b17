/*
 * Reloads the confirm screen's addresses off the UI thread with loadAddresses. Back on the UI
 * thread it sets the modify-address button's visibility and redraws the address list.
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class ConfirmLoadTask extends AsyncTask {
	final ExchangeConfirmActivity activity;

	ConfirmLoadTask(ExchangeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		this.activity.loadAddresses();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The button is hidden when addressList is empty or when the "status" entry of the first
		// element of the "status" list is not "1". The size check runs first, so get(0) is never
		// called on an empty list.
		if ((ExchangeConfirmActivity.addressList.size() <= 0)
				|| (!"1".equals(((HashMap<?, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0))
						.get("status")).get(0)).get("status")))) {
			this.activity.modifyAddressButton.setVisibility(View.GONE);
		} else {
			this.activity.modifyAddressButton.setVisibility(View.VISIBLE);
		}
		this.activity.showAddressList();
	}
}
