/*
 * Runs loadXml and prepareMerchantImages off the UI thread. Then, on the UI thread, it attaches a
 * new SimilarMerchantAdapter to the grid and dismisses the progress dialog.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.AsyncTask;

final class SimilarMerchantLoadTask extends AsyncTask<Object, Object, Object> {
	
	final SimilarMerchantListActivty activity;
	private Context context;

	SimilarMerchantLoadTask(SimilarMerchantListActivty activity,Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		activity.loadXml();
		SimilarMerchantListActivty.prepareMerchantImages(activity);
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		try{
			// The activity is passed both as the adapter's owner and as the Context used for
			// inflating cells.
			SimilarMerchantAdapter merchantModel = new SimilarMerchantAdapter(
					activity, activity);
			activity.gridView.setAdapter(merchantModel);
			activity.progressDialog.dismiss();
		}catch(Exception e){
			e.fillInStackTrace();
		}	

		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {

		super.onProgressUpdate(values);
	}

}
