/*
 * Opens the detail screen for a tapped banner ad. On a short tap it reads the ad's "act_id" and
 * "act_adid" from the same wrapped list that AdBannerAdapter uses, then starts ThrirdLayerActivity
 * with them.
 */
package com.torlevia.music.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.torlevia.zqinfo.ui.ThrirdLayerActivity;

import java.util.HashMap;
import java.util.List;

final class AdTouchListener implements View.OnTouchListener{
	
	final AdBannerAdapter adapter;
	private final int position;
	
	AdTouchListener(AdBannerAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A tap is an ACTION_UP less than 500 ms after its down event; longer presses and drags
		// open nothing.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getEventTime() - event.getDownTime() < 500L) {
			String url = new String("");
			String adsId = ((String) ((HashMap) ((List) ((HashMap)MusicMainActivity.adSection.get(0)).get("list"))
					.get(position
							% ((List)((HashMap)MusicMainActivity.adSection.get(0))
									.get("list")).size()))
					.get("act_id"));
			String  act_adid= ((String) ((HashMap) ((List)((HashMap)MusicMainActivity.adSection.get(0))
							.get("list")).get(position
							% ((List) ((HashMap)MusicMainActivity.adSection.get(0))
									.get("list")).size()))
					.get("act_adid"));
			// Only an empty act_id stops the launch; a null one still starts the activity, with a
			// null extra.
			if (!"".equals(adsId)){
				Intent intent = new Intent(adapter.context, ThrirdLayerActivity.class);
				intent.putExtra("AdsId", adsId);
				intent.putExtra("AdId", act_adid);
				intent.putExtra("Fid", url);
				adapter.context.startActivity(intent);
			}
		}
		// Returning true consumes every touch event, so the view's own onTouchEvent never runs.
		return true;
	}

}
