/*
 * Lists singers with a picture and a name, reading per-singer maps from the "list" entry of the
 * first item by the keys "img" and "singer_name". Pictures are fetched through an ImageLoader
 * created once per adapter, and an empty image string shows a bundled default drawable instead.
 * Row views are recycled with a MusicSingerViewHolder kept as each view's tag.
 */
package com.torlevia.music.adapter;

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

public final class MusicSingerAdapter extends BaseAdapter {

	private Context context;
	ImageLoader imageLoader;
	private List items;

	public MusicSingerAdapter(Context context1, List list) {
		items = new ArrayList();
		context = context1;
		items = list;
		// One loader is created here and serves every row the adapter binds.
		imageLoader = new ImageLoader(context1, 3);
	}

	@Override
	public final int getCount() {
		// Returns zero rows when items is empty or its first entry has no "list". getView relies
		// on this, because it reads items.get(0) without checking the size.
		return items.size() <= 0 ? 0 : ((HashMap) items.get(0)).get("list") != null ? ((List) ((HashMap) items
				.get(0)).get("list")).size() : 0;
	}

	@Override
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int index, View view, ViewGroup viewgroup) {
		MusicSingerViewHolder musicsingerviewholder;
		if (view == null) {
			musicsingerviewholder = new MusicSingerViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.music_songer_sp, null);
			musicsingerviewholder.singerImageView = (ImageView) view
					.findViewById(R.id.iv_list_songer);
			musicsingerviewholder.singerNameView = (TextView) view
					.findViewById(R.id.tv_list_artist_name);
			view.setTag(musicsingerviewholder);
			// The background is set only on newly inflated rows; recycled rows already carry it.
			view.setBackgroundResource(R.drawable.music_list_bg_style);
		} else {
			musicsingerviewholder = (MusicSingerViewHolder) view.getTag();
		}
		if (((HashMap) items.get(0)).get("list") != null) {
			// Only an "img" equal to the empty string selects the default picture; a non-empty
			// string is passed to the loader along with the target view.
			if ("".equals(((HashMap) ((List) ((HashMap) items.get(0))
					.get("list")).get(index)).get("img")))
				musicsingerviewholder.singerImageView
						.setImageResource(R.drawable.ads_default_medium);
			else {
				String s = (String) ((HashMap) ((List) ((HashMap) items.get(0))
						.get("list")).get(index)).get("img");
				if (s.toString().length() > 0)
					imageLoader.displayImage(s.toString(),
							musicsingerviewholder.singerImageView);
			}
			if (((HashMap) ((List) ((HashMap) items.get(0)).get("list"))
					.get(index)).get("singer_name") != null)
				musicsingerviewholder.singerNameView
						.setText((CharSequence) ((HashMap) ((List) ((HashMap) items
								.get(0)).get("list")).get(index)).get("singer_name"));
			else
				musicsingerviewholder.singerNameView.setText("");
		}
		return view;
	}
}
