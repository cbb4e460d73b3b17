/*
 * Keeps the adapter's selectedNames string in step with one row's checkbox, storing each checked
 * name as a $name$ token.
 */
package com.torlevia.music.content;

import android.widget.CompoundButton;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ScanListAdapter adapter;
	private final String name;

	ItemCheckListener(ScanListAdapter adapter, String name) {
		this.adapter = adapter;
		this.name = name;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// Checking the same name twice adds its token once; unchecking removes every copy.
			if (adapter.selectedNames.toString().indexOf("$" + name + "$") == -1) {
				adapter.selectedNames = adapter.selectedNames + "$" + name + "$";
			}
		} else {
			adapter.selectedNames = adapter.selectedNames.replace("$" + name + "$", "");
		}
	}
}
