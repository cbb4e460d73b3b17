/*
 * Binds the rows of the first search result's "list" into ad list items for SearchActivity,
 * reading every value straight from activity.searchResults on each call rather than keeping its
 * own copy. getCount and getView both index into searchResults.get(0), so rows appear only after
 * SearchTask has filled it. SearchHandler message 1 grows that same list in place before calling
 * notifyDataSetChanged. Rows are recycled through AdsViewHolder tags, and a status other than "1"
 * sends message 2 instead of binding the row.
 */
package com.torlevia.zqinfo.ui;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;

public final class AdsListAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	final SearchActivity activity;

	public AdsListAdapter2(SearchActivity instance, Context context) {
		this.activity = instance;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// Returns the size of the first result's "list", or 0 when searchResults is empty or that
		// list is null; for example, a first result holding three list rows gives 3.
		return activity.searchResults.size() > 0 && (activity.searchResults.size() > 0 && activity.searchResults.get(0).get("list") != null ? activity.searchResults
				.get(0).get("list").size() : 0) > 0 ? activity.searchResults.get(0).get("list").size() : 0;
	}

	@Override
	public final Object getItem(int paramInt) {
		return null;
	}

	@Override
	public final long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		AdsViewHolder holder;
		if (convertView == null) {
			holder = new AdsViewHolder(activity);
			convertView = inflater.inflate(R.layout.adslistitem, null);
			holder.imageView = ((ImageView) convertView.findViewById(R.id.adsimg));
			holder.titleView = ((TextView) convertView.findViewById(R.id.adstitle));
			holder.describeView = ((TextView) convertView.findViewById(R.id.adsdescribe));
			convertView.setTag(holder);
		} else {
			holder = (AdsViewHolder) convertView.getTag();
		}
		// Each bound row rechecks the first result's status; any value other than "1" leaves the
		// row unbound and asks the handler to show the no-picture view.
		if ("1".equals(activity.searchResults.get(0).get("status").get(0).get("status"))) {
			// 图片地址
			String imageUrl = activity.searchResults.get(0).get("list").get(position).get("image");
			if (activity.searchResults.get(0).get("list").get(position).get("image") != null) {
				activity.dataLoader.displayImage(imageUrl, holder.imageView);
			} else {
				holder.imageView
						.setBackgroundResource(R.drawable.ads_default_medium);
			}

			// 广告标题
			if (activity.searchResults.get(0).get("list").get(position).get("title") != null) {
				holder.titleView.setText(activity.searchResults.get(0).get("list").get(position).get("title"));
			} else {
				holder.titleView.setText("");
			}

			// 描述
			if (activity.searchResults.get(0).get("list").get(position).get("des") != null) {
				holder.describeView.setText(activity.searchResults.get(0).get("list")
						.get(position).get("des"));
			} else {
				holder.describeView.setText("");
			}

		} else {
			Message localMessage = activity.messageHandler.obtainMessage(2);
			activity.messageHandler.sendMessage(localMessage);
		}
		return convertView;
	}

}
