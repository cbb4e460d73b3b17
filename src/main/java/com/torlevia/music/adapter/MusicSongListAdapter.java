/*
 * Shows songs that are each an array of strings: index 1 is the displayed title, and index 3 is
 * stored as the title view's tag. Rows are numbered from one and get a play icon, a pause icon or
 * no icon from the static MusicMainActivity.localPlayStates map, keyed by the row index as text.
 * Unlike the map-based adapters, getCount and getItem work directly on the given list.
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

import java.util.List;

public final class MusicSongListAdapter extends BaseAdapter {

	private Context context;
	private List songs; 

	public MusicSongListAdapter(Context context1, List list) {
		context = context1;
		songs = list;
	}

	@Override
	public final int getCount() {
		return songs.size();
	}

	@Override
	public final Object getItem(int i) {
		// Returns that song's String[], the same object getView reads.
		return songs.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int index, View view, ViewGroup viewgroup) {
		MusicSongListViewHolder musicsonglistviewholder;
		if (view == null) {
			musicsonglistviewholder = new MusicSongListViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.song_list_item, null);
			musicsonglistviewholder.numberView = (TextView) view
					.findViewById(R.id.tv_song_list_item_number);
			musicsonglistviewholder.topView = (TextView) view
					.findViewById(R.id.tv_song_list_item_top);
			musicsonglistviewholder.menuButton = (ImageView) view
					.findViewById(R.id.ibtn_song_list_item_menu);
			view.setTag(musicsonglistviewholder);
		} else {
			musicsonglistviewholder = (MusicSongListViewHolder) view.getTag();
		}

		
		// Each element must be a String[] with at least four entries, since indexes 1 and 3 are
		// read.
		String s[] = (String[]) songs.get(index);

		musicsonglistviewholder.topView.setText(s[1]);
		// s[3] is stored on the title view as its tag, so code that holds only the view can read
		// it back with getTag.
		musicsonglistviewholder.topView.setTag(s[3]);
		// 输出序号
		musicsonglistviewholder.numberView.setText((new StringBuilder(
				String.valueOf(index + 1))).append(".").toString());
		// State "1" shows the play icon, "2" the pause icon, "0" or no state clears it
		if (MusicMainActivity.localPlayStates.size() > 0
				&& MusicMainActivity.localPlayStates.get(
						(new StringBuilder(String.valueOf(index))).toString()) != null) {
			// If key "0" holds state "2", the first row shows the pause drawable; a value other
			// than "1", "2" or "0" leaves the icon unchanged.
			if (((String) MusicMainActivity.localPlayStates.get((new StringBuilder(
					String.valueOf(index))).toString())).equals("1"))
				musicsonglistviewholder.menuButton
						.setImageResource(R.drawable.music_list_play);
			else if (((String) MusicMainActivity.localPlayStates.get((new StringBuilder(
					String.valueOf(index))).toString())).equals("2"))
				musicsonglistviewholder.menuButton
						.setImageResource(R.drawable.music_list_pause);
			else if (((String) MusicMainActivity.localPlayStates.get((new StringBuilder(
					String.valueOf(index))).toString())).equals("0"))
				musicsonglistviewholder.menuButton.setImageDrawable(null);
		} else
			musicsonglistviewholder.menuButton.setImageDrawable(null);
		return view;
	}
}
