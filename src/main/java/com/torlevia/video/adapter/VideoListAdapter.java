/*
 * Shows the videos held under "list" in the first map of videoList, one row per video with cover,
 * title, duration and play count. Row views are recycled through a VideoViewHolder stored as the
 * view tag, so every field is set on every call to keep a previous row's values from showing.
 */
package com.torlevia.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.exchange.data.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoListAdapter extends BaseAdapter {

	private List videoList = new ArrayList();

	ImageLoader imageLoader;

	Context context;

	String imageUrl = "";
	
	public VideoListAdapter(Context context, List videoList) {
		this.context = context;
		this.videoList = videoList;
		imageLoader = new ImageLoader(context, 1);
	}

	@Override
	public int getCount() {
		// Only element 0 is read: videoList must be non-empty and that map must hold a "list", or
		// counting throws.
		return ((List) ((HashMap) videoList.get(0)).get("list")).size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		VideoViewHolder holder;
		if (arg1 == null) {
			holder = new VideoViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			arg1 = inflater.inflate(R.layout.videolistitem, null);
			holder.cover = (ImageView) arg1.findViewById(R.id.videolistitem_img);
			holder.title = (TextView) arg1.findViewById(R.id.videolistitem_title);
			holder.time = (TextView) arg1.findViewById(R.id.videolistitem_time);
			holder.count = (TextView) arg1.findViewById(R.id.videolistitem_count);
			arg1.setTag(holder);
		} else {
			holder = (VideoViewHolder) arg1.getTag();
		}
		// imageUrl is a field shared by all calls, so it is reset here; otherwise a row with no
		// image would reuse the previous row's URL.
		imageUrl = "";
		if (((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("image") != null) {
			imageUrl = ((String) ((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("image")).toString();
		}
		if (imageUrl.length() > 0) {
			imageLoader.displayImage(imageUrl, holder.cover);
		} else {
			holder.cover.setImageResource(R.drawable.ads_default_medium);
		}
		if (((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("title") != null) {
			holder.title.setText((CharSequence) (((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("title")));
		} else {
			holder.title.setText("");
		}
		if (((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("time") != null) {
			String time = ((String) ((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("time")).toString();
			// Duration is a whole number of seconds as text, and the literal "null" means unknown;
			// for example 3725 gives 01:02:05 (3725 / 3600 = 1, 62 % 60 = 2, 3725 % 60 = 5).
			if (!"null".equals(time)) {
				int timeInt = Integer.parseInt(time);
				time = "视频时长：" + String.format("%02d:%02d:%02d", timeInt / 3600, (timeInt / 60) % 60, timeInt % 60);
				holder.time.setText(time);
			} else {
				holder.time.setText("视频时长：未知");
			}
		} else {
			holder.time.setText("视频时长：未知");
		}
		if (((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("count") != null) {
			String time = ((String) ((HashMap) ((List) ((HashMap) videoList.get(0)).get("list")).get(arg0)).get("count")).toString();
			// A count of "null" leaves the field blank, the same as a missing count.
			if (!"null".equals(time)) {
				holder.count.setText("播放次数：" + time);
			} else {
				holder.count.setText("");
			}
		} else {
			holder.count.setText("");
		}
		return arg1;
	}
}
