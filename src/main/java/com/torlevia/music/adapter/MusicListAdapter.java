/*
 * Shows a priced song list. The first entry of items is a map whose "list" value is a List of
 * per-song maps, read by the keys "music_name", "buy" and "music_score". Each bound row gets a
 * one-based number, the song name, a price or fixed label, and a play or pause icon taken from the
 * static MusicMainActivity.webPlayStates map, keyed by the row index as a string. Because that map
 * is static, changes made elsewhere appear the next time the list redraws a row.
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

public final class MusicListAdapter extends BaseAdapter {

	Context context;
	private List items;

	public MusicListAdapter(Context context1, List list) {
		// The empty ArrayList is replaced at once by the caller's list reference, so later changes
		// the caller makes to that list reach getCount and getView.
		items = new ArrayList();
		context = context1;
		items = list;
	}

	@Override
	public final int getCount() {
		// An empty items list, or a first entry without "list", yields zero rows, so getView is
		// never asked for a row in that case.
		return items.size() <= 0 ? 0 : ((HashMap) items.get(0)).get("list") != null ? ((List) ((HashMap) items
				.get(0)).get("list")).size() : 0;
	}

	@Override
	public final Object getItem(int i) {
		// Items are identified only by position, so getItem returns the index itself.
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		MusicListViewHolder musiclistviewholder;
		if (view == null) {
			musiclistviewholder = new MusicListViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.music_list_sp, null);
			musiclistviewholder.numberView = (TextView) view
					.findViewById(R.id.tv_songer_number);
			musiclistviewholder.nameView = (TextView) view
					.findViewById(R.id.tv_songer_name);
			musiclistviewholder.priceView = (TextView) view
					.findViewById(R.id.tv_list_money);
			musiclistviewholder.pauseButton = (ImageView) view
					.findViewById(R.id.ib_list_pause);
			view.setTag(musiclistviewholder);
		} else {
			musiclistviewholder = (MusicListViewHolder) view.getTag();
		}
		// Numbering is one-based: row 0 is labelled "1." and row 4 is labelled "5.".
		if (items.size() > 0 && ((HashMap) items.get(0)).get("list") != null) {
			musiclistviewholder.numberView.setText((new StringBuilder(
					String.valueOf(i + 1))).append(".").toString());
			if (((HashMap) ((List) ((HashMap) items.get(0)).get("list"))
					.get(i)).get("music_name") != null)
				musiclistviewholder.nameView
						.setText((CharSequence) ((HashMap) ((List) ((HashMap) items
								.get(0)).get("list")).get(i)).get("music_name"));
			else
				musiclistviewholder.nameView.setText("");
			// Only a "buy" value of exactly "0" shows the price, built from a fixed prefix, the
			// "music_score" text and a fixed suffix. Any other value, including null, shows a
			// fixed label instead.
			if ("0".equals(((HashMap) ((List) ((HashMap) items.get(0))
					.get("list")).get(i)).get("buy"))) {
				if (((HashMap) ((List) ((HashMap) items.get(0))
						.get("list")).get(i)).get("music_score") != null)
					musiclistviewholder.priceView.setText((new StringBuilder(
							"\u552E\u4EF7\uFF1A")).append((String) ((HashMap) ((List) ((HashMap) items.get(0))
									.get("list")).get(i)).get("music_score"))
							.append("\u94F6\u7968").toString());
				else
					musiclistviewholder.priceView.setText("");
			} else
				musiclistviewholder.priceView
						.setText("\u8BE5\u6B4C\u66F2\u5DF2\u8D2D\u4E70");
			// State "1" shows the play icon, "2" the pause icon, "0" or no state clears it
			if (MusicMainActivity.webPlayStates.size() > 0
					&& MusicMainActivity.webPlayStates.get(
							(new StringBuilder(String.valueOf(i))).toString()) != null) {
				// A state string other than "1", "2" or "0" changes nothing, so the icon stays as
				// it was for whatever row the recycled view last showed.
				if (((String) MusicMainActivity.webPlayStates
						.get((new StringBuilder(String.valueOf(i))).toString()))
						.equals("1"))
					musiclistviewholder.pauseButton
							.setImageResource(R.drawable.music_list_play);
				else if (((String) MusicMainActivity.webPlayStates
						.get((new StringBuilder(String.valueOf(i))).toString()))
						.equals("2"))
					musiclistviewholder.pauseButton
							.setImageResource(R.drawable.music_list_pause);
				else if (((String) MusicMainActivity.webPlayStates
						.get((new StringBuilder(String.valueOf(i))).toString()))
						.equals("0"))
					musiclistviewholder.pauseButton.setImageDrawable(null);
			} else
				musiclistviewholder.pauseButton.setImageDrawable(null);
		}
		return view;
	}
}
