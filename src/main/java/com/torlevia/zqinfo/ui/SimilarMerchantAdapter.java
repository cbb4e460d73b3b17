/*
 * Binds the activity's merchants list to grid cells, each showing a logo loaded through dataLoader
 * and a title taken from the merchant's author field. Cells are inflated once and then recycled
 * through a MerchantViewHolder stored as the view tag.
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

public final class SimilarMerchantAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final SimilarMerchantListActivty activity;

	public SimilarMerchantAdapter(SimilarMerchantListActivty activity,	Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {

		return activity.merchants.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so click handling reads
		// activity.merchants by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantViewHolder holder;
		if (convertView == null) {
			holder = new MerchantViewHolder(activity);
			convertView = inflater.inflate(R.layout.merchantlistitem, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.merchantlogo);
			holder.title = (TextView) convertView
					.findViewById(R.id.merchanttitle);
			convertView.setTag(holder);
		} else {
			holder = (MerchantViewHolder) convertView.getTag();
		}

		// detailUrl is shared activity state and is overwritten each time a cell is bound.
		activity.detailUrl = activity.merchants.get(position).getContent();

		// Content of six characters or fewer is not treated as an image address; an empty address
		// is passed instead.
		if (activity.detailUrl.length() > 6) {
			activity.dataLoader.displayImage(activity.detailUrl, holder.logo);
		} else {
			activity.dataLoader.displayImage("", holder.logo);
		}

		// A null author gives an empty title, so a recycled cell does not keep its old text.
		if (activity.merchants.get(position).getAuthor() != null) {

			holder.title.setText(activity.merchants.get(position).getAuthor());
		} else {
			holder.title.setText("");

		}

		return convertView;
	}
}
