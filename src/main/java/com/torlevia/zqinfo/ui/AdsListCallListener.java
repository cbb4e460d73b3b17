/*
 * Opens the dialer with ACTION_DIAL and a tel: URI built from a fixed number in the code, so the
 * user still confirms the call; no list data affects the number.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdsListCallListener implements View.OnClickListener {

	final AdsListActivity activity;
	
	AdsListCallListener(AdsListActivity adslistactivity) {
		this.activity = adslistactivity;
	}
	
	@Override
	public final void onClick(View view) {
		Uri uri = Uri.parse((new StringBuilder("tel:")).append("4000000000")
				.toString());
		Intent intent = new Intent("android.intent.action.DIAL", uri);
		activity.startActivity(intent);
	}
	
}
