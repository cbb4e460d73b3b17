/*
 * Shows a list of ScanItem objects as checkbox rows and keeps the chosen names in selectedNames, a
 * string of $name$ tokens that ItemCheckListener edits and that callers read or replace through
 * the getter and setter. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.torlevia.music.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ScanListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list; getView casts each element to ScanItem.
	 */
	private List items;
	String selectedNames = "";
	/**
	 * Names already rendered once; since it is keyed by name, rows sharing a name share this
	 * state.
	 */
	private final Set<String> shownNames = new HashSet<String>();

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
			// A new row is inflated with no parent, and its holder is kept in the tag for later
			// reuse.
			view = inflater.inflate(R.layout.music_scan_list_item, null);
			holder.title = (TextView) view.findViewById(R.id.tv_scan_item_title);
			holder.checkBox = ((CheckBox) view.findViewById(R.id.cb_scan_item));
			view.setTag(holder);
		} else {
			holder = ((ViewHolder) convertView.getTag());
			view = convertView;
		}
		holder.title.setText(name);
		// The listener is detached while the state is restored, so a recycled row never toggles
		// the previous row's name. A row shown for the first time takes its ScanItem state and
		// records it; afterwards it follows selectedNames.
		boolean firstShown = shownNames.add(name);
		boolean checked = firstShown ? ((ScanItem) items.get(position)).isSelected()
				: selectedNames.contains("$" + name + "$");
		holder.checkBox.setOnCheckedChangeListener(null);
		// Example: a selected item "a" shown for the first time is set unchecked here and then
		// checked below with the listener attached, so ItemCheckListener appends $a$ to
		// selectedNames.
		holder.checkBox.setChecked(checked && !firstShown);
		holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this,
				name));
		if (firstShown && checked) {
			holder.checkBox.setChecked(true);
		}
		return view;
	}

}
