/*
 * Caches a row's title and checkbox so recycled rows skip findViewById in ScanListAdapter.
 */
package com.torlevia.music.content;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {
	public TextView title;
	public CheckBox checkBox;

	final ScanListAdapter adapter;

	ViewHolder(ScanListAdapter adapter) {
		this.adapter = adapter;
	}

}
