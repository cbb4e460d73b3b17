/*
 * Supplies the pages of the classify screen's ad carousel. Each page has four image slots filled
 * from activity.drawables: even positions show drawables 0–3 and odd positions show 4–7. A slot
 * gets the default image when the first ad group's "list" is too short to fill it. getCount
 * returns Integer.MAX_VALUE so the flow can keep advancing, and each item and id is just its
 * position. Each getView call writes the position to activity.currentIndex, which
 * ClassifyAdClickListener reads, and attaches a ClassifyTouchListener to the page.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

final class ClassifyAdapter extends BaseAdapter {

	final ClassifyActivity activity;
	private LayoutInflater inflater;
	/**
	 * ClassifyTouchListener sets this to true on down or move and back to false on up.
	 */
	boolean touching = false;

	public ClassifyAdapter(ClassifyActivity activity, Context context) {
		this.activity = activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		// ClassifyLoadTask selects position 300 on start; since it is even, the first page shows
		// drawables 0–3.
		return Integer.MAX_VALUE;
	}

	public final Object getItem(int position) {

		return position;
	}

	public final long getItemId(int position) {

		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// This is overwritten on every call, so it holds the last position built, not necessarily
		// the page on screen.
		activity.currentIndex = position;
		if (convertView == null) {
			// A new page is inflated only when no recycled view is given. A recycled view already
			// carries its holder in the tag, with the click listeners attached.
			convertView = inflater.inflate(R.layout.image_item, null);
			// The holder is kept on the activity, so the code below always fills the page being
			// bound right now.
			activity.classifyAdapter = new ClassifyAdViewHolder(activity);
			activity.classifyAdapter.ad1Image = (ImageView) convertView
					.findViewById(R.id.ad_btn1);

			activity.classifyAdapter.ad2Image = (ImageView) convertView
					.findViewById(R.id.ad_btn2);

			activity.classifyAdapter.ad3Image = (ImageView) convertView
					.findViewById(R.id.ad_btn3);

			activity.classifyAdapter.ad4Image = (ImageView) convertView
					.findViewById(R.id.ad_btn4);
			activity.classifyAdapter.ad1Image
					.setOnClickListener(activity.secondaryClickListener);
			activity.classifyAdapter.ad2Image
					.setOnClickListener(activity.secondaryClickListener);
			activity.classifyAdapter.ad3Image
					.setOnClickListener(activity.secondaryClickListener);
			activity.classifyAdapter.ad4Image
					.setOnClickListener(activity.secondaryClickListener);
			convertView.setTag(activity.classifyAdapter);
		} else {
			activity.classifyAdapter = (ClassifyAdViewHolder) convertView
					.getTag();
		}

		// With no groups or a null first "list", all four slots get the default image.
		if (activity.adGroups.size() > 0
				&& ((HashMap) activity.adGroups.get(0)).get("list") != null) {
			int val = ((List) ((HashMap) activity.adGroups.get(0))
					.get("list")).size();
			// Worked example with 6 items: an even page shows drawables 0–3, and an odd page shows
			// 4 and 5 followed by two default images.
			if (position % 2 == 0) {
				if (val > 0) {
					activity.classifyAdapter.ad1Image
							.setImageDrawable((Drawable) activity.drawables.get(0));
				} else {
					activity.classifyAdapter.ad1Image
							.setImageResource(R.drawable.ads_default_medium);
				}
				if (val >= 2) {
					activity.classifyAdapter.ad2Image
							.setImageDrawable((Drawable) activity.drawables.get(1));
				} else {
					activity.classifyAdapter.ad2Image
							.setImageResource(R.drawable.ads_default_medium);
				}
				if (val >= 3) {
					activity.classifyAdapter.ad3Image
							.setImageDrawable((Drawable) activity.drawables.get(2));
				} else {
					activity.classifyAdapter.ad3Image
							.setImageResource(R.drawable.ads_default_medium);
				}
				if (val >= 4) {
					activity.classifyAdapter.ad4Image
							.setImageDrawable((Drawable) activity.drawables.get(3));
				} else {
					activity.classifyAdapter.ad4Image
							.setImageResource(R.drawable.ads_default_medium);
				}
			} else {
				if (val >= 5) {
					activity.classifyAdapter.ad1Image
							.setImageDrawable((Drawable) activity.drawables.get(4));
				} else {
					activity.classifyAdapter.ad1Image
							.setImageResource(R.drawable.ads_default_medium);
				}
				if (val >= 6) {
					activity.classifyAdapter.ad2Image
							.setImageDrawable((Drawable) activity.drawables.get(5));
				} else {
					activity.classifyAdapter.ad2Image
							.setImageResource(R.drawable.ads_default_medium);
				}
				if (val >= 7) {
					activity.classifyAdapter.ad3Image
							.setImageDrawable((Drawable) activity.drawables.get(6));
				} else {
					activity.classifyAdapter.ad3Image
							.setImageResource(R.drawable.ads_default_medium);
				}
				// Slot 4 on odd pages uses an exact test, so drawable 7 appears only when val
				// equals 8.
				if (val == 8) {
					activity.classifyAdapter.ad4Image
							.setImageDrawable((Drawable) activity.drawables.get(7));
				} else {
					activity.classifyAdapter.ad4Image
							.setImageResource(R.drawable.ads_default_medium);
				}
			}
		} else {
			activity.classifyAdapter.ad1Image
					.setImageResource(R.drawable.ads_default_medium);
			activity.classifyAdapter.ad2Image
					.setImageResource(R.drawable.ads_default_medium);
			activity.classifyAdapter.ad3Image
					.setImageResource(R.drawable.ads_default_medium);
			activity.classifyAdapter.ad4Image
					.setImageResource(R.drawable.ads_default_medium);
		}
		// A new touch listener is attached on every bind, replacing the one set on the recycled
		// view.
		convertView.setOnTouchListener(new ClassifyTouchListener(this));
		return convertView;
	}
}
