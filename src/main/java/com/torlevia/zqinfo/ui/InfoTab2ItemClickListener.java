/*
 * Opens ThrirdLayerActivity for a tapped favorite, passing its adsId and adId and the activity's
 * fid in a bundle.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

/**
 * ListView条目点击监听器
 * 
 */
final class InfoTab2ItemClickListener implements AdapterView.OnItemClickListener {
	final InfoTabActivity2 activity;

	InfoTab2ItemClickListener(InfoTabActivity2 infotabactivity2) {
		activity = infotabactivity2;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		// The row at position must hold String values under adsId and adId; both are stored on the
		// activity as well as sent.
		activity.adsId = ((String) ((HashMap) ((List) ((HashMap) activity.favorites.get(0)).get("list")).get(position))
				.get("adsId")).toString();
		activity.adId = ((String) ((HashMap) ((List) ((HashMap) activity.favorites.get(0)).get("list")).get(position))
				.get("adId")).toString();
		// An empty adsId skips navigation entirely. Otherwise the static InfoTabActivity0.TAG is
		// changed for every reader of that field before the next activity starts.
		if (!activity.adsId.equals("")) {
			InfoTabActivity0.TAG = "InfoTabActivity2";
			Intent intent = new Intent();
			intent.setClass(activity, ThrirdLayerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("AdsId", activity.adsId);
			bundle.putString("AdId", activity.adId);
			bundle.putString("Fid", activity.fid);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
