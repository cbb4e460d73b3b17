/*
 * Backs a contact list with one row per phone number in numbers, showing the name from
 * InviteFriendsActivity.contactNames at the same index, the number and a checkbox. Checkbox state
 * lives in the static checkedStates map keyed by row index, not in the row views, so a recycled
 * row still shows the right state. InviteItemClickListener writes that map when a row is tapped.
 * Each new adapter replaces the map and sets every index to false.
 */
package com.torlevia.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlevia.R;
import com.torlevia.zqinfo.ui.CommentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class InviteFriendsAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList numbers = null;
	/**
	 * Static and shared by all instances, so building another adapter wipes every selection; an
	 * index with no entry would make the Boolean unboxing in getView throw a NullPointerException.
	 */
	public static HashMap checkedStates;

	public InviteFriendsAdapter(Context context, ArrayList contactPhones) {
		this.context = context;
		numbers = contactPhones;
		initCheckStates();
	}

	private void initCheckStates() {
		checkedStates = new HashMap();
		for (int index = 0; index < numbers.size(); index++) {
			checkedStates.put(index, false);
		}
	}

	@Override
	public final int getCount() {
		return numbers.size();
	}

	@Override
	public final Object getItem(int index) {
		// The item is the position itself; InviteItemClickListener looks up the phone in
		// contactPhones by that same position.
		return index;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View contentView, ViewGroup parent) {
		CommentViewHolder viewHolder;
		// Inflates and caches the three child views only when no row is recycled; later calls
		// reuse the holder kept in the view's tag.
		if (contentView == null) {
			viewHolder = new CommentViewHolder();
			contentView = LayoutInflater.from(InviteFriendsActivity.context)
					.inflate(R.layout.fphonelistitem, null);
			viewHolder.titleView = (TextView) contentView
					.findViewById(R.id.phone_name);
			viewHolder.subtitleView = (TextView) contentView
					.findViewById(R.id.phone_number);
			viewHolder.checkBox = (CheckBox) contentView
					.findViewById(R.id.phone_checkbox);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) contentView.getTag();
		}

		// Names are read from the activity's static list at the same index, so it must be at least
		// as long as numbers; a null entry leaves a recycled row's old text in place.
		if (InviteFriendsActivity.contactNames.get(position) != null) {
			viewHolder.titleView.setText((CharSequence) InviteFriendsActivity.contactNames.get(position));
		}

		if (numbers.get(position) != null) {
			viewHolder.subtitleView.setText((CharSequence) numbers.get(position));
		}
		viewHolder.checkBox.setChecked((Boolean) checkedStates.get(position));
		return contentView;
	}
}
