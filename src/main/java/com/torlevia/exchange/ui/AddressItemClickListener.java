/*
 * Keeps at most one address row checked in the confirm screen's list. A tap toggles that row's
 * check box, stores the new state in AddressListAdapter.checkedStates and sets the activity's
 * selectedAddressIndex to the row, or to -1 when unchecked, before the list redraws.
 */
package com.torlevia.exchange.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeConfirmActivity activity;

	AddressItemClickListener(ExchangeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int i, long id) {
		AddressViewHolder viewHolder = (AddressViewHolder) v.getTag();
		viewHolder.checkBox.toggle();
		// The loop sets entries 0 through size-1 to false, and only after it ends does it write
		// row i, so row i keeps its toggled value. For example, with three rows and unchecked row
		// 1 tapped, the states end as false, true, false.
		for (int j = 0;; ++j) {
			if (j >= ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list")).size()) {
				AddressListAdapter.checkedStates.put(Integer.valueOf(i),
						Boolean.valueOf(viewHolder.checkBox.isChecked()));
				if (((Boolean) AddressListAdapter.checkedStates.get(Integer.valueOf(i))).booleanValue()) {
					this.activity.selectedAddressIndex = i;
				} else {
					this.activity.selectedAddressIndex = -1;
				}
				this.activity.addressAdapter.notifyDataSetChanged();
				return;
			}
			AddressListAdapter.checkedStates.put(Integer.valueOf(j), Boolean.valueOf(false));
		}
	}
}
