/*
 * Dials the phone of the slide at activity.currentSlide, re-reading sp_phone at click time into
 * the adapter's shared phone field. ACTION_DIAL only fills the dialer, so the user still places
 * the call.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class SpPhoneDialListener implements View.OnClickListener {

	final AdsImageTextAdapter adapter;
	
	SpPhoneDialListener(AdsImageTextAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View view) {
		adapter.phone = (String) ((HashMap) ((List) ((HashMap) adapter.data.get(0)).get("list"))
				.get(adapter.activity.currentSlide)).get("sp_phone");
		// If sp_phone is missing, StringBuilder appends the text "null", giving tel:null.
		Uri uri = Uri.parse((new StringBuilder("tel:")).append(adapter.phone)
				.toString());
		Intent intent = new Intent("android.intent.action.DIAL", uri);
		adapter.activity.startActivity(intent);
	}
	
}
