/*
 * Feeds the player screen's ad banner from the first entry of MusicMainActivity.adSection, whose
 * "list" holds one map per ad. The adapter reports a huge count and maps every position onto that
 * list with a modulo, so the banner can scroll on without end. getView loads each ad's "ad_photo"
 * through the ImageLoader and gives the position to an AdTouchListener, which opens the ad.
 */
package com.torlevia.music.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.HashMap;
import java.util.List;

public final class AdBannerAdapter extends BaseAdapter {
	final MusicPlayerActivity activity;
	private ImageLoader imageLoader;
	Context context;

	public AdBannerAdapter(MusicPlayerActivity paramActivity, Context context) {
		this.activity = paramActivity;
		imageLoader = new ImageLoader(context, 5);
		this.context = context;
		
	}

	/**
	 * Integer.MAX_VALUE lets the flow scroll practically forever; getItem, getItemId and getView
	 * wrap positions back into the real ad list.
	 */
	public final int getCount() {
		return 2147483647;
	}

	@Override
	public final Object getItem(int arg0) {
		// Returns the wrapped index, not the ad map: with three ads, position 7 gives 1.
		return arg0 % ((List) ((HashMap)MusicMainActivity.adSection.get(0)).get("list")) .size();
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0
				% ((List) ((HashMap)MusicMainActivity.adSection.get(0)).get("list")).size();
	}

	public final View getView(int arg0, View convertView, ViewGroup arg2) {
		ImageView view;
		// A recycled view keeps its layout, scale type and placeholder background, so only new
		// views are set up.
		if (convertView == null) {
			view = new ImageView(arg2.getContext());
			view.setAdjustViewBounds(true);
			view.setLayoutParams(new Gallery.LayoutParams(-1, -1));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setBackgroundResource(R.drawable.ads_default_big);
		} else {
			view = (ImageView) convertView;
		}
		
		/** 远程加载图片**/
		if (MusicMainActivity.adSection.size() > 0) {
			if (((HashMap)MusicMainActivity.adSection.get(0)).get("list") != null && ((List)((HashMap)MusicMainActivity.adSection.get(0)).get("list")).size() > 0) {
				if (((HashMap) ((List) ((HashMap)MusicMainActivity.adSection.get(0))
						.get("list")).get(arg0
						% ((List)((HashMap)MusicMainActivity.adSection.get(0))
								.get("list")).size())).get("ad_photo") != null) {
					this.imageLoader.displayImage(
							(String) (((HashMap) ((List)((HashMap)MusicMainActivity.adSection.get(0))
							.get("list")).get(arg0
									% ((List) ((HashMap)MusicMainActivity.adSection.get(0))
											.get("list")).size())))
									.get("ad_photo"), view);
				}
				// Set on every bind, so a recycled view drops the listener of its previous
				// position.
				view.setOnTouchListener(new AdTouchListener(this, arg0));
			}
		}
		return view;
	}
}
