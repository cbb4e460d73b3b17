/*
 * Supplies one list row per coupon category. It takes the row count and the titles from the static
 * categoryNames array of CouponClassifyActivity. Rows are recycled through a ClassifyViewHolder2
 * kept in the view's tag. Both the item and the id are simply the position.
 */
package com.torlevia.coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

final class ClassifyAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public ClassifyAdapter(final Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// ClassifyItemClickListener indexes categoryIds with the same position, so categoryIds
		// must be at least as long as categoryNames.
		return CouponClassifyActivity.categoryNames.length;
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup objectParent) {
		// A new row is inflated and its views are found once, then the holder is stored as the
		// tag. A recycled row reads that holder back instead, so the tag must be set on each
		// inflate.
		ClassifyViewHolder2 mViewHolder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.exchangeclassifylist_item, null);
			mViewHolder = new ClassifyViewHolder2();
			mViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.title);
			mViewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.exclassify_img);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ClassifyViewHolder2) convertView.getTag();
		}
		// Only the title is filled in; the icon view that was looked up keeps whatever the layout
		// gives it.
		mViewHolder.titleText.setText(
				CouponClassifyActivity.categoryNames[position]);
		return convertView;
	}

}
