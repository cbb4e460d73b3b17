/*
 * Calls the activity's submitAddress on an AsyncTask background thread; the post-execute step only
 * calls the superclass, so this task makes no UI change afterwards.
 */
package com.torlevia.exchange.ui;

import android.os.AsyncTask;

final class AddressSaveTask extends AsyncTask<Object, Object, Object> {
	
	final ExchangeAddAddress activity;
	
	AddressSaveTask(ExchangeAddAddress activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		activity.submitAddress();
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

	}

}
