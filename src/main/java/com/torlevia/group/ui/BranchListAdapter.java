/*
 * Feeds branch rows to a list from the first map of the activity's subbranchList, whose "list"
 * entry holds one HashMap per branch. getCount reads that list's size, and getView inflates or
 * reuses a row and caches its views in a BranchViewHolder. It then fills six text fields from the
 * row's map and attaches phone, website and map click listeners bound to the row's position.
 * subbranchList must hold a first map with a non-null "list" before the list view asks for rows.
 */
package com.torlevia.group.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torlevia.R;

import java.util.HashMap;
import java.util.List;

public final class BranchListAdapter extends BaseAdapter {

	final GroupBranchListActivity activity;
	Context context;

	public BranchListAdapter(GroupBranchListActivity branchListActivity,Context context) {
		this.activity = branchListActivity;
		this.context = context;
	}

	public final int getCount() {
		// The count comes from subbranchList.get(0).get("list"), so only the first map is ever
		// read, and it must be filled before the adapter is attached.
		return (((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).size());
	}

	/**
	 * Rows are looked up by position in the activity's data, so no item object or stable id is
	 * exposed.
	 */
	public final Object getItem(int paramInt) {
		return null;
	}

	public final long getItemId(int paramInt) {
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup paramViewGroup) {
		final BranchViewHolder holder;
		if (convertView == null) {
			holder = new BranchViewHolder(this);
			// A row is inflated only when there is no view to recycle; the view lookups happen
			// once here and are stored in the holder tagged on the row.
			convertView = LayoutInflater.from(this.context).inflate( R.layout.businessbranchitem, null);
			// Holder fields are bound by resource id, not by their names: nameView shows the
			// branch number, addressView the branch name, phoneView the address, statusView the
			// contact, distanceView the phone and priceView the website.
			holder.nameView = ((TextView) convertView.findViewById(R.id.businessbranch_numb));
			holder.addressView = ((TextView) convertView.findViewById(R.id.businessbranch_name));
			holder.phoneView = ((TextView) convertView.findViewById(R.id.businessbranch_address));
			holder.statusView = ((TextView) convertView.findViewById(R.id.businessbranch_contacter));
			holder.distanceView = ((TextView) convertView.findViewById(R.id.businessbranch_contact_phone));
			// Paint flag 9 combines ANTI_ALIAS_FLAG (1) and UNDERLINE_TEXT_FLAG (8), so the phone
			// text, and below it the website text, are drawn underlined.
			holder.distanceView.getPaint().setFlags(9);
			holder.priceView = ((TextView) convertView.findViewById(R.id.businessbranch_website));
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_branch_map);
			TextView localTextView = holder.priceView;
			localTextView.getPaint().setFlags(9);
			convertView.setTag(holder);
		} else {
			holder = (BranchViewHolder) convertView.getTag();
		}
		// Listeners are set on every bind so recycled rows act on their current position.
		holder.distanceView.setOnClickListener(new PhoneClickListener(this, position));
		holder.priceView.setOnClickListener(new WebsiteClickListener(this, position));
		holder.actionButton.setOnClickListener(new AddressClickListener(this, position));
		// The label uses a one-based index: position 0 shows "分店 1:" and position 4 shows "分店 5:".
		holder.nameView.setText("分店 " + (position + 1) + ":");

		// Each text field falls back to an empty string when its key is missing, so a recycled row
		// never keeps text from the branch it showed before.
		if (((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position))
				.get("subbranch_name") != null)
			holder.addressView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_name"));
		else
			holder.addressView.setText("");
		
		if (((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_address") != null)
			holder.phoneView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_address"));
		else
			holder.phoneView.setText("");
		
		if (((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_contact") != null)
			holder.statusView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_contact"));
		else
			holder.statusView.setText("");
		
		if (((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_phone") != null)
			holder.distanceView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_phone"));
		else
			holder.distanceView.setText("");
		
		// The website is also treated as absent when it is the literal string "null", so a map
		// value of "null" leaves the field blank.
		if ((((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_website") != null) && (!"null".equals(((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_website"))))
			holder.priceView.setText((CharSequence) ((HashMap) ((List) ((HashMap) this.activity.subbranchList.get(0)).get("list")).get(position)).get("subbranch_website"));
		else {
			holder.priceView.setText("");
		}
		return convertView;
	}
}
