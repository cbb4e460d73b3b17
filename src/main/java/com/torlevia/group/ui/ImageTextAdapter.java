/*
 * Supplies image-and-text rows from the first map of the activity's itemList, whose "list" entry
 * holds one HashMap per row with optional "text" and "image" keys. Views are inflated once per row
 * and cached in an ImageTextViewHolder, and images are handed to the activity's imageLoader by
 * URL.
 */
package com.torlevia.group.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

public final class ImageTextAdapter extends BaseAdapter {
	Context context;
	final GroupTmageTextActivity activity;

	public ImageTextAdapter(GroupTmageTextActivity gtatv, Context context) {
		activity = gtatv;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Only itemList.get(0) is read, so it must exist with a non-null "list" before the adapter
		// is attached.
		return ((List) ((HashMap) activity.itemList.get(0)).get("list")).size();
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ImageTextViewHolder holder;
		if (convertView == null) {
			holder = new ImageTextViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.groupimagetextitem, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.groupimagetextitemtv);
			holder.image = (ImageView) convertView
					.findViewById(R.id.groupimagetextitemimg);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextViewHolder) convertView.getTag();
		}
		// Missing text falls back to an empty string so a recycled row does not keep the previous
		// row's text.
		if (((HashMap) ((List) ((HashMap) activity.itemList.get(0)).get("list"))
				.get(position)).get("text") != null) {
			holder.text.setText((CharSequence) ((HashMap) ((List) ((HashMap) activity.itemList
					.get(0)).get("list")).get(position)).get("text"));
		} else {
			holder.text.setText("");
		}
		if (((HashMap) ((List) ((HashMap) activity.itemList.get(0)).get("list"))
				.get(position)).get("image") != null) {
			String url = ((String) ((HashMap) ((List) ((HashMap) activity.itemList
					.get(0)).get("list")).get(position)).get("image"))
					.toString();
			// The "image" value is treated as a URL string and loaded into the row's ImageView by
			// the activity's imageLoader.
			activity.imageLoader.displayImage(url, holder.image);
		} else {
			// Clearing the drawable keeps a recycled row from showing the picture of the row it
			// last displayed.
			holder.image.setImageDrawable(null);
		}
		return convertView;
	}
}
