/*
 * Shows news items in a ListView from the activity's newsList. The first element of newsList is a
 * map whose "list" entry holds one map per item, with keys news_title, news_content and
 * news_create_time. Rows are recycled through NewsItemViewHolder.
 */
package com.torlevia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

final class NewsListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final ZQKJActivity activity;

	public NewsListAdapter(ZQKJActivity activity, Context context) {
		
		this.activity = activity;
		// 获取LayoutInflater对象
		this.inflater = (LayoutInflater) context
		                      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		// This needs newsList to be non-empty with a "list" entry; NewsLoadTask checks this before
		// attaching the adapter.
		return ((List) ((HashMap) this.activity.newsList.get(0)).get("list")).size();
	}

	@Override
	public final Object getItem(int position) {
		// Items are identified by their position only.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NewsItemViewHolder holder = null;

		// A row is inflated and its three text views looked up once. Recycled rows get the views
		// back from the tag.
		if (convertView == null) {
			// 获得指定资源文件notice_item.xml所对应的View对象
			convertView = this.inflater.inflate(R.layout.notice_item, null);
			holder = new NewsItemViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.notice_item_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.notice_item_info);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.notice_item_time);
			convertView.setTag(holder);
		} else {
			holder = (NewsItemViewHolder) convertView.getTag();
		}

		// Each field is read fresh from newsList at this position on every bind.
		holder.titleView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.newsList.get(0)).get("list")).get(position)).get("news_title"));
		holder.contentView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.newsList.get(0)).get("list")).get(position)).get("news_content"));
		holder.timeView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.newsList.get(0)).get("list")).get(position)).get("news_create_time"));
		return convertView;
	}
}
