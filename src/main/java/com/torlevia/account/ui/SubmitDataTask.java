/*
 * Runs ModifiedDataActivity.submit() on an AsyncTask worker thread. The result is always null, and
 * onPostExecute adds nothing beyond the default.
 */
package com.torlevia.account.ui;

import android.os.AsyncTask;

final class SubmitDataTask extends AsyncTask{

	private final ModifiedDataActivity activity;
	SubmitDataTask(ModifiedDataActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		activity.submit();
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		
	}

}
