/*
 * Handles a click on the info tab's flipping ad banner. When activity.touchActive is set and the
 * network is up, it takes the slide index from the current flipper view's tag and opens
 * ThrirdLayerActivity for that ad. With no network it shows a toast. When touchActive is clear,
 * the click only restarts the refresh timer.
 */
package com.torlevia.zqinfo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

/**
 * 信息TAB点击广告监听
 * 
 */
final class InfoTabAdClickListener implements View.OnClickListener {

	final InfoTabActivity0 activity;

	InfoTabAdClickListener(InfoTabActivity0 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.touchActive) {
			if (activity.networkConnected) {
				if (((HashMap) activity.adsList.get(0)).get("list") != null) {
					int index = 0;
					// The current child's tag is parsed as an int index into adsList[0]["list"],
					// so a tag of "2" opens the third ad; with no current view, index 0 is used.
					if (activity.viewFlipper.getCurrentView() != null
							&& activity.viewFlipper.getCurrentView().getTag() != "") {
						index = Integer.parseInt(activity.viewFlipper
								.getCurrentView().getTag().toString());
					}
					// A missing id or adid becomes an empty string, so both extras are always
					// present.
					String adsId = (((HashMap) ((List) ((HashMap) activity.adsList.get(0)).get("list")).get(index))
							.get("id") != null)? (String) ((HashMap) ((List) ((HashMap) activity.adsList.get(0))
							.get("list")).get(index)).get("id")
							: "";
					String adId = (((HashMap) ((List) ((HashMap) activity.adsList.get(0)).get("list")).get(index))
							.get("adid") != null)? (String) ((HashMap) ((List) ((HashMap) activity.adsList.get(0))
							.get("list")).get(index)).get("adid")
							: "";
					Intent intent = new Intent(activity, ThrirdLayerActivity.class);
					intent.putExtra("AdsId", adsId);
					intent.putExtra("AdId", adId);
					activity.startActivity(intent);
				}
			} else {
				// 未连接网络
				Toast.makeText(activity.getApplicationContext(), "网络已断开", Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.applyRefreshTimer();
		}
	}
}
