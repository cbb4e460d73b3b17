/*
 * Lists songs from the "list" entry of the first item, showing a one-based number and the
 * "log_music_name" value, with a fixed fallback title when that key is missing. The right-hand
 * icon shows the play state, read from the static MusicMainActivity.downloadPlayStates map keyed
 * by row index text, and also receives clicks through a DownloadClickListener. Rows are recycled
 * through a MusicWebSongViewHolder kept as each view's tag.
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
import com.torlevia.music.ui.MusicMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MusicWebSongAdapter extends BaseAdapter {

	private Context context;
	private int playStates[];
	private List items;

	public MusicWebSongAdapter(Context context1, List list) {
		playStates = new int[2];
		items = new ArrayList();
		context = context1;
		items = list;
		playStates[0] = -1;
		playStates[1] = -1;
	}

	@Override
	public final int getCount() {
		// Returns zero rows when items is empty or its first entry has no "list", which keeps
		// getView from reading items.get(0) on an empty list.
		return items.size() <= 0 ? 0 : ((HashMap) items.get(0)).get("list") != null ? ((List) ((HashMap) items
				.get(0)).get("list")).size() : 0;
	}

	@Override
	public final Object getItem(int i) {
		return Integer.valueOf(10);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int index, View view, ViewGroup viewgroup) {
		MusicWebSongViewHolder musicwebsongviewholder;
		if (view == null) {
			musicwebsongviewholder = new MusicWebSongViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.song_list_item_web, null);
			musicwebsongviewholder.numberView = (TextView) view
					.findViewById(R.id.tv_web_list_item_number);
			musicwebsongviewholder.nameView = (TextView) view
					.findViewById(R.id.tv_web_list_item_top);
			musicwebsongviewholder.downloadButton = (ImageView) view
					.findViewById(R.id.ibtn_web_list_item_download);
			view.setTag(musicwebsongviewholder);
		} else {
			musicwebsongviewholder = (MusicWebSongViewHolder) view.getTag();
		}
		// The listener is set on every bind, so a recycled row gets a new listener tied to this
		// adapter, replacing the previous one.
		musicwebsongviewholder.downloadButton
				.setOnClickListener(new DownloadClickListener(this));
		// If the first entry has no "list", the number and name keep their old values, but the
		// icon below is still updated.
		if (((HashMap) items.get(0)).get("list") != null) {
			musicwebsongviewholder.numberView.setText((new StringBuilder(
					String.valueOf(index + 1))).append(".").toString());
			if (((HashMap) ((List) ((HashMap) items.get(0)).get("list"))
					.get(index)).get("log_music_name") != null)
				musicwebsongviewholder.nameView
						.setText((CharSequence) ((HashMap) ((List) ((HashMap) items
								.get(0)).get("list")).get(index))
								.get("log_music_name"));
			else
				musicwebsongviewholder.nameView.setText("未知歌曲名");
		}
		// State "1" shows the play icon, "2" the pause icon, "0" or no state clears it
		if (MusicMainActivity.downloadPlayStates.size() > 0
				&& MusicMainActivity.downloadPlayStates
						.get((new StringBuilder(String.valueOf(index)))
								.toString()) != null) {
			// If key "3" holds "1", the fourth row shows the play drawable; states other than "1",
			// "2" or "0" leave the icon untouched.
			if (((String) MusicMainActivity.downloadPlayStates.get(
					(new StringBuilder(String.valueOf(index))).toString()))
					.equals("1"))
				musicwebsongviewholder.downloadButton
						.setImageResource(R.drawable.music_list_play);
			else if (((String) MusicMainActivity.downloadPlayStates.get(
					(new StringBuilder(String.valueOf(index))).toString()))
					.equals("2"))
				musicwebsongviewholder.downloadButton
						.setImageResource(R.drawable.music_list_pause);
			else if (((String) MusicMainActivity.downloadPlayStates.get(
					(new StringBuilder(String.valueOf(index))).toString()))
					.equals("0"))
				musicwebsongviewholder.downloadButton.setImageDrawable(null);
		} else
			musicwebsongviewholder.downloadButton.setImageDrawable(null);
		return view;
	}
}
