/*
 * Closes the similar-merchant screen by finishing the activity when the view is clicked.
 */
package com.torlevia.zqinfo.ui;

import android.view.View;

final class SimilarMerchantCloseListener implements View.OnClickListener {

	final SimilarMerchantListActivty activity;

	SimilarMerchantCloseListener(SimilarMerchantListActivty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
