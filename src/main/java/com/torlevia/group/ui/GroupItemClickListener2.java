/*
 * Opens GroupDetails for a tapped favorite. The row position picks the entry in the first
 * favorites response's "list". Its "id" is kept in unusedText and passed as GroupId, along with
 * typefrom "3".
 */
package com.torlevia.group.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevia.coupon.ui.GroupDetails;

import java.util.HashMap;
import java.util.List;

final class GroupItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final GroupMainActivity activity;
	
	GroupItemClickListener2(GroupMainActivity activity2){
		activity = activity2;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.unusedText = (String)((HashMap)((List)((HashMap)activity.favorites.get(0)).get("list")).get(position)).get("id");
		Intent intent = new Intent();
		intent.putExtra("typefrom", "3");
		intent.putExtra("GroupId", activity.unusedText);
		intent.setClass(activity, GroupDetails.class);
		activity.startActivity(intent);
	}
}
