package com.torlevia.music.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlevia.R;

import java.util.List;

public final class ScanListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	/**
	 * Concatenated "$name$" entries, for example "$a$$b$"; this is the format ScanMusicActivity
	 * passes back in.
	 */
	String selectedNames = "";

	public ScanListAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public final String getSelectedNames() {
		return selectedNames;
	}

	public final void setSelectedNames(String selectedNames) {
		this.selectedNames = selectedNames;
	}

	@Override
	public final int getCount() {

		return items.size();
	}

	@Override
	public final Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		String name = ((ScanItem) items.get(position)).getName();
		if (convertView == null) {
			holder = new ViewHolder(this);
			view = inflater.inflate(R.layout.music_scan_list_item, null);
			holder.title = (TextView) view.findViewById(R.id.tv_scan_item_title);
			holder.checkBox = ((CheckBox) view.findViewById(R.id.cb_scan_item));
			view.setTag(holder);
		} else {
			holder = ((ViewHolder) convertView.getTag());
			view = convertView;
		}
		holder.title.setText(name);
		// The listener must be replaced before setChecked, because setChecked fires it and a
		// recycled row would otherwise toggle the previous row's name.
		holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this,
				name));
		holder.checkBox.setChecked(((ScanItem) items.get(position))
				.isSelected());
		return view;
	}

}
