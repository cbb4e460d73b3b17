/*
 * Feeds the confirm screen's address list from ExchangeConfirmActivity.addressList, whose first
 * element is a map holding the rows under "list"; each row is a map of address fields. The static
 * checkedStates map, keyed by row position, is reset to all false whenever an adapter is built, is
 * rewritten by AddressItemClickListener, and is read by getView to set each row's check box. Row
 * views are recycled through an AddressViewHolder stored in each view's tag.
 */
package com.torlevia.exchange.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

public final class AddressListAdapter extends BaseAdapter {
	/**
	 * Shared by every adapter instance and by the click listener. Building a new adapter replaces
	 * this map, so any earlier selection is dropped.
	 */
	public static HashMap checkedStates;
	private LayoutInflater inflater = null;

	public AddressListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		initCheckedStates();
	}

	/**
	 * Leaves the map empty when "list" is missing or empty. Otherwise it maps each position from 0
	 * to size-1 to false; for example, two rows give {0=false, 1=false}.
	 */
	private static void initCheckedStates() {
		AddressListAdapter.checkedStates = new HashMap();
		// addressList must have at least one element, because get(0) runs before any check here,
		// in getCount and in getView.
		if ((((HashMap) ExchangeConfirmActivity.addressList.get(0)).get("list") == null)
				|| (((List) ((HashMap) ExchangeConfirmActivity.addressList.get(0)).get("list")).size() <= 0)) {
			return;
		}
		for (int i = 0;; ++i) {
			if (i >= ((List) ((HashMap) ExchangeConfirmActivity.addressList.get(0)).get("list")).size()) {
				return;
			}
			checkedStates.put(Integer.valueOf(i), Boolean.valueOf(false));
		}
	}

	@Override
	public final int getCount() {
		int count = 0;
		// Counts the rows under "list" and returns 0 when that entry is missing or empty, so the
		// list then shows no rows.
		if ((((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list") == null)
				|| (((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list")).size() <= 0)) {
			return count;
		}
		count = ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list")).size();
		return count;
	}

	@Override
	public final Object getItem(int position) {
		// Rows are not exposed as items; AddressItemClickListener works with the clicked position
		// and the view's holder instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder viewHolder = null;
		// Only a new view is inflated and wired to a fresh holder; a recycled view brings its
		// holder back through getTag.
		if (convertView == null) {
			viewHolder = new AddressViewHolder();
			convertView = inflater.inflate(R.layout.addresslistitem, null);
			viewHolder.checkBox = ((CheckBox) convertView.findViewById(R.id.addresslistitem_checkbox));
			viewHolder.nameView = ((TextView) convertView.findViewById(R.id.addresslistitem_name));
			viewHolder.phoneView = ((TextView) convertView.findViewById(R.id.addresslistitem_phone));
			viewHolder.addressView = ((TextView) convertView.findViewById(R.id.addresslistitem_address));
			viewHolder.zipView = ((TextView) convertView.findViewById(R.id.addresslistitem_zip));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AddressViewHolder) convertView.getTag();
		}
		// Unboxing needs a checkedStates entry for this position, which initCheckedStates makes
		// for each row that getCount counts.
		viewHolder.checkBox.setChecked(((Boolean) AddressListAdapter.checkedStates.get(Integer.valueOf(position)))
				.booleanValue());
		// Each of the four fields is written only when its key holds a non-null value, shown after
		// a fixed label.
		if (((HashMap<?, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list"))
				.get(position)).get("addr_contact") != null) {
			viewHolder.nameView.setText("\u6536\u8d27\u4eba\uff1a"
					+ ((String) ((HashMap<String, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList
							.get(0)).get("list")).get(position)).get("addr_contact")));
		}
		if (((HashMap<?, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list"))
				.get(position)).get("addr_phone") != null) {
			viewHolder.phoneView.setText("\u8054\u7cfb\u7535\u8bdd\uff1a"
					+ ((String) ((HashMap<String, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList
							.get(0)).get("list")).get(position)).get("addr_phone")));
		}
		if (((HashMap<?, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list"))
				.get(position)).get("addr_address") != null) {
			viewHolder.addressView.setText("\u6536\u8d27\u5730\u5740\uff1a"
					+ ((String) ((HashMap<String, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList
							.get(0)).get("list")).get(position)).get("addr_address")));
		}
		if (((HashMap<?, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList.get(0)).get("list"))
				.get(position)).get("addr_zip_code") != null) {
			viewHolder.zipView.setText("\u90ae\u7f16\uff1a"
					+ ((String) ((HashMap<String, ?>) ((List<?>) ((HashMap<?, ?>) ExchangeConfirmActivity.addressList
							.get(0)).get("list")).get(position)).get("addr_zip_code")));
		}
		return convertView;
	}
}
