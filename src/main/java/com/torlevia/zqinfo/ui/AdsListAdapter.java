/*
 * Binds the favorites of InfoTabActivity2 to rows showing an image, title and description. Rows
 * come from the "list" key of the first map in activity.favorites, and every call reads them
 * fresh. The activity therefore owns the data and must call notifyDataSetChanged after changing
 * it. A missing image shows the bundled default drawable, and a missing title or description shows
 * empty text.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏的广告列表适配器
 * 
 */
public final class AdsListAdapter extends BaseAdapter {
	final InfoTabActivity2 activity;
	private LayoutInflater inflater;
	/**
	 * Holds the image URL of the row bound last; it is only read inside getView.
	 */
	String image;
	/**
	 * Created with a second argument of 1 and shared by every row.
	 */
	ImageLoader imageLoader;

	public AdsListAdapter(InfoTabActivity2 infotabactivity2, Context context) {
		this.activity = infotabactivity2;
		image = "";
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context, 1);
	}

	@Override
	public final int getCount() {
		// The count is the size of favorites[0]["list"], or 0 when favorites is empty or has no
		// list; getView assumes this same shape for every position.
		return activity.favorites.size() > 0
				&& ((HashMap) activity.favorites.get(0)).get("list") != null ? ((List) ((HashMap) activity.favorites.get(0))
				.get("list")).size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int id) {
		return 0L;
	}

	@Override
	public final View getView(int position, View scrap, ViewGroup parent) {
		AdsListViewHolder viewholder;
		if (scrap == null) {
			viewholder = new AdsListViewHolder(activity);
			scrap = inflater.inflate(R.layout.adslistitem, null);
			viewholder.image = (ImageView) scrap.findViewById(R.id.adsimg);
			viewholder.titleView = (TextView) scrap.findViewById(R.id.adstitle);
			viewholder.descView = (TextView) scrap.findViewById(R.id.adsdescribe);
			scrap.setTag(viewholder);
		} else {
			viewholder = (AdsListViewHolder) scrap.getTag();
		}
		// An absent image key and an empty string both lead to the default drawable, which
		// replaces any image left on a recycled view.
		if (((HashMap) ((List) ((HashMap) activity.favorites.get(0)).get("list")).get(position)).get("image") != null) {
			image = ((String) ((HashMap) ((List) ((HashMap) activity.favorites.get(0)).get("list")).get(position)).get("image"))
					.toString();
		} else {
			image = "";
		}
		if (image.length() > 0) {
			imageLoader.displayImage(image, viewholder.image);
		} else {
			viewholder.image.setImageResource(R.drawable.ads_default_medium);
		}
		// Title and description are set in both branches, so a recycled row never keeps text from
		// its earlier position.
		if (((HashMap) ((List) ((HashMap) activity.favorites.get(0)).get("list")).get(position)).get("title") != null) {
			viewholder.titleView.setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.favorites.get(0))
					.get("list")).get(position)).get("title"));
		} else {
			viewholder.titleView.setText("");
		}
		if (((HashMap) ((List) ((HashMap) activity.favorites.get(0)).get("list")).get(position)).get("des") != null) {
			viewholder.descView.setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.favorites.get(0)).get("list"))
					.get(position)).get("des"));
		} else {
			viewholder.descView.setText("");
		}
		return scrap;
	}

}
