/*
 * Opens the sp_url of the slide at activity.currentSlide through ACTION_VIEW after adjusting its
 * scheme, storing the result in the adapter's shared url field.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

final class SpUrlViewListener implements View.OnClickListener {

	final AdsImageTextAdapter adapter;
	
	SpUrlViewListener(AdsImageTextAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		adapter.url = (String) ((HashMap) ((List) ((HashMap) adapter.data.get(0)).get("list"))
				.get(adapter.activity.currentSlide)).get("sp_url");
		if (adapter.url.indexOf("http://") != -1) {
			adapter.url = adapter.url.substring(7, adapter.url.length());
		}
		Uri uri = Uri
				.parse(adapter.url.startsWith("https://") ? adapter.url : (new StringBuilder(
						"http://")).append(adapter.url).toString());
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		adapter.activity.startActivity(intent);
	}
	
}
